/*
 * Request body for a course action; lessonId is set after construction.
 */
package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

@Keep
data class UploadReportActRequestBody(
    val type: String,//操作类型
    val courseId: Long = 0//课程id
) {
    var lessonId: Long = 0//课时id
}
