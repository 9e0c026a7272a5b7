/*
 * Holds three required strings (path, appId and originalId) with no defaults.
 */
package com.zenvetia.jixiang.user.response

import androidx.annotation.Keep

@Keep
data class DiscoveryWXParam(
    val path: String,
    val appId: String,
    val originalId: String
)
