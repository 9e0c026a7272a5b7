/*
 * Subscription request where ops defaults to 1; os and deviceType are always 1.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class SubscribeOperate(val ops: Int = 1) {
    val os: Int = 1
    val deviceType: Int = 1
}
