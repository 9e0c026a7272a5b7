/*
 * Request payload for a mobile merge; every field is nullable and defaults to null.
 */
package com.zenvetia.jixiang.login.request

import androidx.annotation.Keep

@Keep
data class MobileMergeRequestBody(
        val mobile: String? = null,
        val nationCode: String? = null,
        val smsCode: String? = null,
        val loginToken: String? = null
)
