/*
 * Bundles application, lesson, course item and name for routing; lessonId defaults to null,
 * isNeedUserBindMobile to false.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class CommandInfoRouterBody(
    val applicationId: String,
    val applicationName: String,
    val lessonId: Long? = null,
    val courseItem: CourseItem?,
    val name: String,
    val isNeedUserBindMobile: Boolean? = false
)
