/*
 * Holds a result code, token and nullable trace id; @Keep protects it from code shrinking.
 */
package com.zenvetia.jixiang.login

import androidx.annotation.Keep

@Keep data class MobilePhoneInfoBody(
    val resultCode: String,
    val token: String,
    val traceId: String?
)
