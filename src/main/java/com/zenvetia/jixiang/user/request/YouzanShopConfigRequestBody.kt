/*
 * Carries one bundle identifier that defaults to a fixed package-style string.
 */
package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

@Keep
data class YouzanShopConfigRequestBody(val bundleId: String = "com.qingzhou.platform")
