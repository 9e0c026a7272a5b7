/*
 * Serializable course link targets: a web page URL, a mini-app path with its original id and
 * parameter keys, and an acquisition URL.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CourseLinkParam(
    val appId: String,
    val classCode: String,
    val commonH5Url: String,
    val miniAppPath: String,
    val miniOriginalAppId: String,
    val miniParamKey: List<CourseMiniParamKey>,
    val qyAcquisitionUrl: String
): Serializable
