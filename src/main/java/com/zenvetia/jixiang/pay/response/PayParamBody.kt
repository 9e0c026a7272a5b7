/*
 * Carries the request fields for a third-party app payment (package, app id, signature, partner,
 * prepay id, nonce, timestamp), plus two optional ids defaulting to empty.
 */
package com.zenvetia.jixiang.pay.response

import androidx.annotation.Keep

@Keep
data class PayParamBody(
    val packageStr: String,
    val appId: String,
    val sign: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: String,

    val miniProgramOrgId: String? = "",
    val prePayTn: String? = "",
)
