/*
 * ops defaults to 1, while os and deviceType stay outside equals and copy.
 */
package com.zenvetia.jixiang.study.body

import androidx.annotation.Keep

@Keep
data class SubscribeCourseBody(
    val ops: Int = 1,
) {
    val os: Int = 1
    val deviceType: Int = 1
}
