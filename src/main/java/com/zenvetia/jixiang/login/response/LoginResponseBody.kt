/*
 * Login response carrying clientId, token, a String stuId, three Boolean flags and needMobile;
 * both application fields are nullable and default to empty strings.
 */
package com.zenvetia.jixiang.login.response

import androidx.annotation.Keep

@Keep
data class LoginResponseBody(
        val clientId: String,
        val token: String,
        val stuId: String,
        val skuFlag: Boolean,
        val sexFlag: Boolean,
        val birthDayFlag: Boolean,
        val applicationName: String? = "",
        val applicationId: String? = "",
        val needMobile: Boolean
)
