package com.zenvetia.jixiang.study.response

import androidx.annotation.Keep

/**
 * What the VOD downloader needs for one lesson video.
 */
@Keep
data class VideoDownloadConfigResponse(
    val appId: String,
    val fileId: String,
    val psign: String
)
