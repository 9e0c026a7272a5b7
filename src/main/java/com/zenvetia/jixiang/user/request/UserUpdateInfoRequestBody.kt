package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

/**
 * 用户修改资料请求实体
 */
@Keep
data class UserUpdateInfoRequestBody(val avatarUrl: String, val nickName: String)
