/*
 * Pay-order result: whether payment is needed, order number, action and method codes, and payment
 * parameters.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep
import com.zenvetia.jixiang.pay.response.PayParamBody

@Keep
data class CoursePayOrderResponseBody(
    val needPay: Boolean,
    val actionType: String,
    val payMthodCode: String,
    val orderNumber: String,
    val payParam: PayParamBody
)
