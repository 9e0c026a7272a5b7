/*
 * Carries one read-only Boolean, needCard, for a prepayment refund.
 */
package com.zenvetia.jixiang.mine.response

import androidx.annotation.Keep

@Keep
data class RefundPrepaymentResponseBody(
    val needCard: Boolean
)
