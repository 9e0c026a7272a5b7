/*
 * Holds a Long id, an Int charge type and strings; only currency and priceAmount are nullable,
 * defaulting to empty.
 */
package com.zenvetia.jixiang.user.response

import androidx.annotation.Keep

@Keep
data class ExcellentCourseResponseBody(
    val seriesId: Long,
    val seriesName: String,
    val seriesImg: String,
    val chargeType: Int,
    val currency: String? = "",
    val priceAmount: String? = "",
    val h5Url: String
)
