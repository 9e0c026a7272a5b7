/*
 * Pay-order request for one id; domain is segment index 2, "platform".
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep

@Keep
data class CoursePayOrderRequestBody(
    val id: Number
) {
    var domain: String = "com.qingzhou.platform".split(Regex("\\."))[2]

}
