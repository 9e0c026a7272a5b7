/*
 * Request body for one tenant's course list data, which always asks for the same banner positions.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep

@Keep
data class CourseListDataRequestBody(
    val tenantId: String
) {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, copy and
     * toString; it always lists positions 4, 5, 6 and 7.
     */
    val positions: List<Int> = listOf<Int>(POSITION_COURSE_BANNER, POSITION_FAMOUS_TEACHER, POSITION_EXPERIENCE_COURSE, POSITION_TOPIC_COURSE)

    companion object {
        const val POSITION_OPEN_COURSE_TOP = "1" // 公开课上方轮播图
        const val POSITION_FORMAL_COURSE_TOP = "2" // 正式课上方轮播图
        const val POSITION_DISCOVER_BANNER = "3" // 发现广场轮播图
        const val POSITION_COURSE_BANNER = 4 // 发现广场课程轮播图
        const val POSITION_FAMOUS_TEACHER = 5 // 发现广场明星老师轮播图
        const val POSITION_EXPERIENCE_COURSE = 6 // 发现广场体验课程轮播图
        const val POSITION_TOPIC_COURSE = 7 // 发现广场主题课程轮播图
    }
}
