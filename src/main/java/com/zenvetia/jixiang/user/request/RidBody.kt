/*
 * Carries app name and version, three fixed codes, and an optional regId.
 */
package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

@Keep
data class RidBody(
    val appName: String,
    val appVersion: String
) {
    val os = 1
    val deviceType = 1
    val pushPlatform = 1
    var regId: String? = null
}
