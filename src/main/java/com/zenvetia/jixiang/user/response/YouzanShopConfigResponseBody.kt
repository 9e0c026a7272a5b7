/*
 * Holds shop configuration whose fields are all nullable and default to null, so any absent field
 * can simply be omitted.
 */
package com.zenvetia.jixiang.user.response

import androidx.annotation.Keep

@Keep
data class YouzanShopConfigResponseBody(
    val clientId: String? = null,
    val clientSecret: String? = null,
    val shopId: String? = null,
    val appKey: String? = null,
    val orderDetailCourseSpaces: List<String>? = null,
    val orderDetailTenantIds: List<Long>? = null,
    val shopDomain: String? = null
)
