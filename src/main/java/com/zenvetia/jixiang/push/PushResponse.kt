/*
 * Carries one push message as two strings, a type and its data payload.
 */
package com.zenvetia.jixiang.push

import androidx.annotation.Keep

@Keep
data class PushResponse(
    val data: String,
    val type: String
)
