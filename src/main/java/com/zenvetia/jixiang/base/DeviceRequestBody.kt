package com.zenvetia.jixiang.base

import androidx.annotation.Keep

/** Describes the calling device (os 1, deviceType 1 as in SubscribeCourseBody). */
@Keep
class DeviceRequestBody {
    val os: Int = 1
    val deviceType: Int = 1
}
