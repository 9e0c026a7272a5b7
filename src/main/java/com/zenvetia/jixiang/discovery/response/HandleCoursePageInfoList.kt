package com.zenvetia.jixiang.discovery.response

import androidx.annotation.Keep
import adapter.LessonItem

@Keep
data class HandleCoursePageInfoList(
    override val itemType: Int
) : LessonItem {
    /**
     * Only itemType is in the constructor, so equals, hashCode and copy ignore this.
     */
    var columnData: CoursePageInfoList? = null
    var coursePageInfo: CoursePageInfo? = null
}
