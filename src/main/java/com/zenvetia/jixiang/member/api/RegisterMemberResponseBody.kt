/*
 * Registration result with a pay flag, an action type, a method code and non-null payment
 * parameters.
 */
package com.zenvetia.jixiang.member.api

import androidx.annotation.Keep
import com.zenvetia.jixiang.pay.response.PayParamBody

@Keep
data class RegisterMemberResponseBody(
    val needPay: Boolean,
    val actionType: String,
    val payMthodCode: String,
    val payParam: PayParamBody,
)
