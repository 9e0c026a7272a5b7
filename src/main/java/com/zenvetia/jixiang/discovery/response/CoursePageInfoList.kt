/*
 * Groups a named, ranked column with its nullable list of image entries.
 */
package com.zenvetia.jixiang.discovery.response

import androidx.annotation.Keep

@Keep
data class CoursePageInfoList(
    val columnImgInfoList: List<CoursePageInfo>?,
    val columnName: String,
    val columnRank: Int
)
