package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

/**
 * SaaS 订单支付接口请求类
 */
@Keep
data class PaySaasOrderRequestBody(
    var orderNumber: String,
    var bankCode: String,
    var payAmountInput: String,
    var tenantId: Long
)
