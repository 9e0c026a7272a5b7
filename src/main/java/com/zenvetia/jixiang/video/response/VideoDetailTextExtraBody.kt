/*
 * Describes one textExtra entry: an Int type code, its content, and a hashtag name and account
 * name.
 */
package com.zenvetia.jixiang.video.response

import androidx.annotation.Keep

@Keep
data class VideoDetailTextExtraBody(
    val type: Int, // 标签类型
    val content: String,
    val hashtagName: String,
    val accountName: String,
)
