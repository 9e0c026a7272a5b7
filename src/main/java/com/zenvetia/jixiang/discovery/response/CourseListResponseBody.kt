/*
 * Holds a discovery course page response: columns of image entries, order number and status,
 * optional links, and URLs to intercept.
 */
package com.zenvetia.jixiang.discovery.response

import androidx.annotation.Keep

@Keep
data class CourseListResponseBody(
    val columnList: List<CoursePageInfoList>?,
    val orderNum: String,
    val orderStatus: Int,
    val customerLink: String? = "",
    val h5Url: String? = "",
    val discoveryH5Type: String? = "",
    val interceptUrls: List<String>?,
)
