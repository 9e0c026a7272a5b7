/*
 * Carries a single required order number string, with no default value.
 */
package com.zenvetia.jixiang.study.body

import androidx.annotation.Keep

@Keep
data class ProtocolStatusBody(
    val orderNumber: String,
)
