/*
 * Serializable mini-app parameter key whose nullable fields all default to empty strings.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CourseMiniParamKey(
    val more: String? = "",
    val paramField: String? = "",
    val valueField: String? = ""
) : Serializable
