/*
 * Request payload that asks for courses of one type, with cross-tenant querying off unless set.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class CourseListRequestBody(
    val courseType: Int,

    val queryCrossTenantFlag: Boolean = false
)
