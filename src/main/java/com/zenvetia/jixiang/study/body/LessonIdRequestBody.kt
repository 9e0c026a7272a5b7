/*
 * Wraps one nullable lessonId, which defaults to 0 rather than null.
 */
package com.zenvetia.jixiang.study.body

import androidx.annotation.Keep

@Keep
data class LessonIdRequestBody(
    val lessonId: Long? = 0
)
