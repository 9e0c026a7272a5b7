/*
 * Bind result with a success flag and error text; classCode is nullable and defaults to empty.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class BindClassResponseBody(val bindClass: Boolean, val errorMsg: String, val classCode: String? = "")
