/*
 * Carries a nullable subscription state integer, defaulting to 0.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class SubscribeState(
    val subscribeState: Int? = 0,
)
