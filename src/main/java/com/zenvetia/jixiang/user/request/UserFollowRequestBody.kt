/*
 * Follow request body: target account, action type and optional video id.
 */
package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

@Keep
data class UserFollowRequestBody(
    val accountId: Long,//关注对象id
    val type: Int,//操作类型
    val videoId: Long?,//视频id
)
