/*
 * Response payload carrying an appId and appSecret pair, both non-nullable strings.
 */
package com.zenvetia.jixiang.login.response

import androidx.annotation.Keep

@Keep
data class AppWxInfoResponseBody(
        val appId: String,
        val appSecret: String
)
