/*
 * Holds two required, non-null strings for the privacy and user agreements.
 */
package com.zenvetia.jixiang.user.response

import androidx.annotation.Keep

@Keep
data class AgreementInfoResponseBody(
    val privacyAgreementUrl: String,
    val userAgreementUrl: String
)
