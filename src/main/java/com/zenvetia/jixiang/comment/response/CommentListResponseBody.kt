/*
 * Describes one comment in a returned list, with author details, text and time.
 */
package com.zenvetia.jixiang.comment.response

import androidx.annotation.Keep

@Keep
data class CommentListResponseBody(
    val clientId: String,
    val nickName: String,
    val avatarUrl: String,
    val content: String,
    val timestamp: Long,
    val timeDesc: String
)
