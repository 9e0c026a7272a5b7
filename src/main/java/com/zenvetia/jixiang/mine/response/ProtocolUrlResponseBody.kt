/*
 * Holds a single read-only, non-nullable stuProtocolUrl string.
 */
package com.zenvetia.jixiang.mine.response

import androidx.annotation.Keep

@Keep
data class ProtocolUrlResponseBody(
    val stuProtocolUrl: String
)
