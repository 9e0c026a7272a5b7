/*
 * Request body with a class code and an optional tenant id, null by default.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class CourseClassAndTenantRequestBody(val classCode: String, val tenantIdStr: String? = null)
