/*
 * Constant update-check payload; its curVersion is the same string clearStaleUpdateState treats as
 * installed.
 */
package com.zenvetia.jixiang.update.request

import androidx.annotation.Keep

@Keep
class ApkUpdateRequestBody {
    val platform: Int = 1
    val deviceType: Int = 1
    val curVersion: String = "V2.0.10"
    val bundleId: String = "com.qingzhou.platform"
}
