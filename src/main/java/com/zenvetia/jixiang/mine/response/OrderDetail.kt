package com.zenvetia.jixiang.mine.response

import androidx.annotation.Keep

@Keep
data class OrderDetail(
    val orderNumber: String? = null,
    val itemTitle: String? = null,
    val coverImage: String? = null,
    val paidAmount: String? = null,
    val createTime: String? = null,
    val paymentDate: String? = null
)
