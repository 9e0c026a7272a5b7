package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

/**
 * 获取保证金收银台
 */
@Keep
data class SaasDepositLoadCheckoutRequestBody(val orderNumber: String, val tenantId: Long)
