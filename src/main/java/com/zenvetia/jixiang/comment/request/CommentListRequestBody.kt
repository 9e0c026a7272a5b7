/*
 * Requests one page of a video's comments by page number and size.
 */
package com.zenvetia.jixiang.comment.request

import androidx.annotation.Keep

@Keep
data class CommentListRequestBody(
    val videoId: Long,
    val pageNum: Int,
    val pageSize: Int
)
