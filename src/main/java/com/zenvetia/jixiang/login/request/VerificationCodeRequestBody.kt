/*
 * Verification code request; mobile and nationCode are required, and the mutable type defaults to
 * 1.
 */
package com.zenvetia.jixiang.login.request

import androidx.annotation.Keep

@Keep
data class VerificationCodeRequestBody(
        val mobile: String,
        val nationCode: String,
        var type: Int = 1
)
