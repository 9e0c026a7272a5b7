package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

/**
 * 支付指令
 */

@Keep
data class PayCommandRequestBody(
    var appCommand: String
)
