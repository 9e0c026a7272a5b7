/*
 * Course, rounds and lesson names plus a description image are required, while the three ids are
 * nullable and default to null.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class CommandCourseInfo(
    val courseId: Long? = null,
    val courseName: String,
    val roundsId: Long? = null,
    val roundsName: String,
    val lessonId: Long? = null,
    val lessonName: String,
    val descImg: String
)
