/*
 * Describes one column image with its rank and optional link; customerLink and showType stay
 * mutable.
 */
package com.zenvetia.jixiang.discovery.response

import androidx.annotation.Keep

@Keep
data class CoursePageInfo(
    val initPageImg: String,
    val imgRank: Int,
    val linkType: String?,
    val linkUrl: String?,
    var customerLink: String? = "",
    var showType: Int = 3
)
