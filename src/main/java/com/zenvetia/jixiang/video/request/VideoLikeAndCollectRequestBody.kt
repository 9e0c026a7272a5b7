/*
 * Pairs a video id with an Int type code in one request body.
 */
package com.zenvetia.jixiang.video.request

import androidx.annotation.Keep

@Keep
data class VideoLikeAndCollectRequestBody(
    val videoId: Long,
    val type: Int
)
