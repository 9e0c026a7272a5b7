package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

/**
 * 查询保证金接口请求类
 */
@Keep
data class QueryDepositsRequestBody(
    val itemNo: String,
    val studentId: Long,
    val orderAmount: String,
    val currencyType: Int,
    // 是否为 SaaS 流程
    var isSaas: Boolean = false,
)
