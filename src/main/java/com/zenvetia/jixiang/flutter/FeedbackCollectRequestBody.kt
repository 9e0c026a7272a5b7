package com.zenvetia.jixiang.flutter

import androidx.annotation.Keep

/**
 * A feedback entry from the Flutter feedback page; appInfo is a JSON text about user and device.
 */
@Keep
data class FeedbackCollectRequestBody(
    val type: String?,
    val bundleId: String,
    val content: String?,
    val contact: String?,
    val appInfo: String
) {
    var pics: List<*>? = null
    var tenantId: Int? = null
}
