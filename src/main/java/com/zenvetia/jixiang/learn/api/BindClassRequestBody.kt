/*
 * Request payload holding one class code; @Keep stops shrinkers from removing or renaming it.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class BindClassRequestBody(val classCode: String)
