/*
 * Holds shop and open-id strings, both defaulting to empty when omitted.
 */
package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

@Keep
data class YouzanUserReportRequestBody(val shopId: String = "", val yzOpenId: String = "")
