/*
 * Error record body for a shop; every field defaults to empty.
 */
package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

@Keep
data class YouzanErrorRecordRequestBody(
    val shopId: String = "",//店铺id；唯一对应有赞店铺
    val errorType: String = "",//错误类型
    val errorInfo: String = ""//错误信息
)
