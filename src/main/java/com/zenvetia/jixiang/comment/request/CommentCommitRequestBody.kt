/*
 * Holds a new comment's text and the id of its video.
 */
package com.zenvetia.jixiang.comment.request

import androidx.annotation.Keep

@Keep
data class CommentCommitRequestBody(
    val content: String,
    val videoId: Long
)
