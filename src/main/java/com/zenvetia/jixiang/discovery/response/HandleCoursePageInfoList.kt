/*
 * Carries a column and/or an image entry as a list adapter item whose itemType selects its view
 * type.
 */
package com.zenvetia.jixiang.discovery.response

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
data class HandleCoursePageInfoList(
    override val itemType: Int
) : MultiItemEntity {
    /**
     * Both fields start null and must be set after construction, since only itemType is a
     * constructor parameter.
     */
    var columnData: CoursePageInfoList? = null
    var coursePageInfo: CoursePageInfo? = null
}
