/*
 * Request body for an ad id, with a tenant id settable after construction.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep

@Keep
data class CourseAdIdRequestBody(val adId: String) {
    var tenantId: Long? = 0
}
