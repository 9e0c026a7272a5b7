/*
 * Holds a payment order reply: which action and pay method to use, how to redirect, the payment
 * URLs, and a third-party request parameter of caller-chosen type T.
 */
package com.zenvetia.jixiang.pay.response

import androidx.annotation.Keep

@Keep
data class PayOrderResponseBody<T>(
    var actionType: String, //支付行为
    var payMethodCode: String? = "", //支付方式
    var redirectMethod: String, //重定向方式
    var payUrl: String, //支付url
    var cashierUrl: String,
    var getOpenIdUrl: String, //获取openid链接
    var h5PayUrl: String, //H5支付链接
    var payParam: T?, //调用第三方支付请求参数
)
