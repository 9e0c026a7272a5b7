package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

/**
 * 付款requestbody
 */
@Keep
data class PayOrderBody(
    val orderNumber: String,
    val isSaas : Boolean,
    val itemTenantId : String? = ""
)
