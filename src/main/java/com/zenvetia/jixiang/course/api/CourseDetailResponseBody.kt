/*
 * Course detail response where only id is required; the other fields default to false or empty,
 * and learnNum stays changeable.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep

@Keep
data class CourseDetailResponseBody(
    val isMember: Boolean? = false,
    val id: Int,
    val coverImage: String? = "",
    val name: String? = "",
    val itemNo: String? = "",
    val price: String? = "",
    val detailImage: String? = "",
    val teacherLink: String? = "",
    val mobile: String? = "",
    var learnNum: String? = ""
)
