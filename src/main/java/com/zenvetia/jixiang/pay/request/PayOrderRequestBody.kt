package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

/**
 * 订单支付接口请求类
 */
@Keep
data class PayOrderRequestBody(
    val orderNumber: String,
    val payMethodCode: String,
    val payAmountInput: String,
    val tenantId: Long,
    val schema: String,
)
