/*
 * Request payload that names the itemNo of the membership to register.
 */
package com.zenvetia.jixiang.member.api

import androidx.annotation.Keep

@Keep
data class RegisterMemberRequestBody(
    val itemNo: String
)
