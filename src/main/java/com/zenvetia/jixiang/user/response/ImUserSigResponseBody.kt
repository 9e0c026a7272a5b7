/*
 * Holds three required strings; @Keep preserves the class and its field names under shrinking.
 */
package com.zenvetia.jixiang.user.response

import androidx.annotation.Keep

@Keep
data class ImUserSigResponseBody(
    val sdkAppID: String,
    val userSig: String,
    val userId: String
)
