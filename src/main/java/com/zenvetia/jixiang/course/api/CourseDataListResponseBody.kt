/*
 * Course list page response; records may be null when absent.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep

@Keep
data class CourseDataListResponseBody(
    val position: Int = 0,
    val records: List<CourseRecord>? = null
)
