/*
 * Same course fields as numbers, with classId defaulting to null.
 */
package com.zenvetia.jixiang.study.body

import androidx.annotation.Keep

@Keep
data class CourseDetailBody(
    val courseId: Long,
    val courseType: Int,
    val classId: Long? = null,
)
