/*
 * Carries a token string and its max age string, kept intact through code shrinking.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep

@Keep
data class H5TokenResponseBody(
    val token: String,
    val maxAge: String
)
