/*
 * Three required numeric ids (course, course type and tenant), none defaulted.
 */
package com.zenvetia.jixiang.study.body

import androidx.annotation.Keep

@Keep
data class UpdateLessonStatusBody(
    val courseId: Long,
    val courseType: Int,
    val tenantId: Long
)
