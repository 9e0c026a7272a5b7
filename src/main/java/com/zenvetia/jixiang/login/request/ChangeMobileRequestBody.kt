/*
 * Every field is required, and confirmMerge is a Boolean here.
 */
package com.zenvetia.jixiang.login.request

import androidx.annotation.Keep

@Keep
data class ChangeMobileRequestBody(
    val mobile: String,
    val nationCode:String,
    val smsCode: String,
    val confirmMerge: Boolean
)
