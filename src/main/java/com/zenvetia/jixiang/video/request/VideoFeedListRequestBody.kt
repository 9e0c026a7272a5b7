/*
 * Holds the page number, page size, a nullable skuId and a tabType for a video feed list request.
 */
package com.zenvetia.jixiang.video.request

import androidx.annotation.Keep

@Keep
data class VideoFeedListRequestBody(
    val pageNum: Int,
    val pageSize: Int,
    val skuId: Long?,
    val tabType: String
)
