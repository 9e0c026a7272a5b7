/*
 * Response holding one course category, its course list and the member flag.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep

@Keep
data class CourseListResponseBody(
    val isMember: Boolean, // true-作为会员入驻
    val categoryId: Int,
    val categoryName: String,
    val courseList: List<CourseItem>
)
