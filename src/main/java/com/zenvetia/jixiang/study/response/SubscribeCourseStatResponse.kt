/*
 * Carries one integer subscribeState; @Keep preserves it under code shrinking.
 */
package com.zenvetia.jixiang.study.response

import androidx.annotation.Keep

@Keep
data class SubscribeCourseStatResponse(
    val subscribeState: Int
)
