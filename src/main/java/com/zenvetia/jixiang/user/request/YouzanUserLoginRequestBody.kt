/*
 * Holds shop, open-id and type strings, each defaulting to empty.
 */
package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

@Keep
data class YouzanUserLoginRequestBody(val shopId: String = "", val yzOpenId: String = "", val type: String = "")
