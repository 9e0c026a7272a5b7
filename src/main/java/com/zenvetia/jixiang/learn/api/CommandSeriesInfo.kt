/*
 * Describes a series with its lesson, class and description image; lessonId and classId default to
 * null.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class CommandSeriesInfo(
    val seriesId: Long,
    val lessonId : Long? = null,
    val lessonName: String,
    val seriesName: String,
    val className: String,
    val classId: Long? = null,
    val descImg: String,
    val needMobile: Boolean
)
