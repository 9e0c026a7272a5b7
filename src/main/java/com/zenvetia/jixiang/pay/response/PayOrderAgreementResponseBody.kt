/*
 * Holds the optional agreement text the server returns for a payment order.
 */
package com.zenvetia.jixiang.pay.response

import androidx.annotation.Keep

@Keep
data class PayOrderAgreementResponseBody(
    val agreementContent: String? = null
)
