/*
 * Holds a command info reply: course type, sharing teacher, application, and optional series or
 * course details.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class CommandInfoResponseBody(
    val courseType: Int,
    val shareTeacherName: String,
    val applicationId: String,
    val applicationName: String,
    val seriesInfo: CommandSeriesInfo?,
    val courseInfo: CommandCourseInfo?
)
