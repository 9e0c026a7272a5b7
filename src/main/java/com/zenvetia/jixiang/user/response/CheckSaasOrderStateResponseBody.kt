/*
 * Wraps a single required boolean; @Keep keeps the field name intact.
 */
package com.zenvetia.jixiang.user.response

import androidx.annotation.Keep

@Keep
data class CheckSaasOrderStateResponseBody(
    val hasSaasOrder: Boolean
)
