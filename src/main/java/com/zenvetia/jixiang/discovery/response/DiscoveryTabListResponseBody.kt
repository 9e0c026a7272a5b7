/*
 * Pairs a discovery tab's numeric id with its name.
 */
package com.zenvetia.jixiang.discovery.response

import androidx.annotation.Keep

@Keep
data class DiscoveryTabListResponseBody(
    val id: Long, val name: String
)
