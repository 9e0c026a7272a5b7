/*
 * Request fields: course and class ids, optional lesson id, and course type defaulting to 1.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class GotoMiniProgramRequestBody(
    val courseId: String,
    val classId: String,
    val lessonId: String? = null,
    val courseType: Int = 1
)
