package com.zenvetia.jixiang.mine.response

import androidx.annotation.Keep

@Keep
data class PrepaymentDetailResponseBody(
    val depositStateDesc: String? = null,
    val itemName: String? = null,
    val depositAmount: String? = null,
    val mainPicUrl: String? = null
)
