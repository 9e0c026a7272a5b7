/*
 * Holds a course id and type as strings, with an optional classId.
 */
package com.zenvetia.jixiang.study.body

import androidx.annotation.Keep

@Keep
data class AllCourseBody(
    val courseId: String,
    val courseType: String,
    val classId: Long? = null,
)
