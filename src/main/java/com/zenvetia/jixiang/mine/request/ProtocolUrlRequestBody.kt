/*
 * Holds an order number, an integer protocol flag, an isSaas flag and a tenant id.
 */
package com.zenvetia.jixiang.mine.request

import androidx.annotation.Keep

@Keep
data class ProtocolUrlRequestBody(
    val orderNumber: String,
    val protocolFlag: Int,
    val isSaas: Boolean,
    val tenantId: Long
)
