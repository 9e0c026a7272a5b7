/*
 * Pairs a deposit number with its amount, kept as text, not a number.
 */
package com.zenvetia.jixiang.pay.response

import androidx.annotation.Keep

@Keep
data class QueryDepositsResponseBody(
    val depositNo: String,
    val depositAmount: String
)
