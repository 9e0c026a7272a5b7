/*
 * Serializable course record for display and linking; every field is nullable, and id and linkType
 * default to 0.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CourseRecord(
    val id: Long? = 0,
    val image: String? = "",
    val linkParam: CourseLinkParam? = null,
    val linkType: Int? = 0,
    val name: String? = "",
    val teacherCourseImage: String? = "",
    val images: List<String>? = null
) : Serializable
