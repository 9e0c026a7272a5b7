package com.zenvetia.jixiang.base

import androidx.annotation.Keep

/**
 * The device asking for its push-subscription state (same fixed values as SubscribeOperate).
 */
@Keep
class DeviceRequestBody {
    val os: Int = 1
    val deviceType: Int = 1
}
