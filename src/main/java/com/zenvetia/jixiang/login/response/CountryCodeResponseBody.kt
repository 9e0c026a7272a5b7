/*
 * Response payload for one country entry: isoCode, chineseName and countryCode, all non-nullable.
 */
package com.zenvetia.jixiang.login.response

import androidx.annotation.Keep

@Keep
data class CountryCodeResponseBody(
        val isoCode: String,
        val chineseName: String,
        val countryCode: String
)
