/*
 * Carries a deposit number, isSaas flag and tenant id with a deposit state.
 */
package com.zenvetia.jixiang.mine.request

import androidx.annotation.Keep

@Keep
data class PrepaymentStateRequestBody(
    val depositNo: String,
    val isSaas: Boolean,
    val tenantId: Long,
    val depositState: String = "REFUNDING"
)
