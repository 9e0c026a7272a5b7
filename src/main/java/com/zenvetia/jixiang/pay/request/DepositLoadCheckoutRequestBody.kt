package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

/**
 * 定金尾款结算requestbody
 */
@Keep
data class DepositLoadCheckoutRequestBody(
    val orderNumber: String,
    val tenantId: Long,
    val termType: String = "mobileApp"
)
