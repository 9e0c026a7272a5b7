/*
 * Response payload with token, clientId, stuId, unionId, nickname, image URL and two non-nullable
 * mobile flags.
 */
package com.zenvetia.jixiang.login.response

import androidx.annotation.Keep

@Keep
data class AgreeWXAuthResponseBody(
        val clientId: String,
        val headImgUrl: String,
        val isBindMobile: Boolean,
        val nickName: String,
        val stuId: Long,
        val token: String,
        val unionId: String,
        val needMobile: Boolean
)
