package com.zenvetia.jixiang.study.response

import androidx.annotation.Keep

/** Download source of a lesson's video: the player SDK's app id, file id and signature. */
@Keep
data class VideoDownloadConfigResponse(
    val appId: String,
    val fileId: String,
    val psign: String
)
