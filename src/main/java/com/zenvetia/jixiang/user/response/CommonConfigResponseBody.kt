/*
 * Holds one optional string, which is null when not supplied.
 */
package com.zenvetia.jixiang.user.response

import androidx.annotation.Keep

@Keep
data class CommonConfigResponseBody(
    val customerServiceContact: String? = null
)
