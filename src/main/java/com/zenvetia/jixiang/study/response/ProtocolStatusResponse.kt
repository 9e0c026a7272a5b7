package com.zenvetia.jixiang.study.response

import androidx.annotation.Keep

@Keep
data class ProtocolStatusResponse(
    val signStatus: Int,
    val stuProtocolUrl: String
) {
    // The getter is always derived from signStatus; the setter only stores the backing field.
    var protocolSigned: Boolean = false
        get() = signStatus == 1
}
