/*
 * Carries member offer details; every field is nullable, so callers must handle missing values.
 */
package com.zenvetia.jixiang.member.api

import androidx.annotation.Keep

@Keep
data class MemberResponseBody(
    val crossPrice: String?,
    val price: String?,
    val memberIntroUrl: String?,
    val itemNo: String?,
    val itemDescribe: String?
)
