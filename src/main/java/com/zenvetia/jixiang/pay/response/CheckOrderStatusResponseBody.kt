/*
 * Carries an order's number, paid and total amounts, and redirect URL.
 */
package com.zenvetia.jixiang.pay.response

import androidx.annotation.Keep

@Keep
data class CheckOrderStatusResponseBody(
    var paidAmount: Double,
    var orderNumber: String,
    var amount: Double,
    var redirectUrl: String) {

}
