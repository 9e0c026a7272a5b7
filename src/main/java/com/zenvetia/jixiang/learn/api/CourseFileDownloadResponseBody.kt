/*
 * Holds one course material's download response and derives a download state from two mutable
 * fields that are set after the response is built.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

/**
 * 课程资料下载返回的数据
 */
@Keep
data class CourseFileDownloadResponseBody(
    val downloadUrl: String,
    val fileId: String,
    val fileName: String,
    val fileSize: String,
    val materialId: String,
    val remainingMinutes: String,
    val requiredMinutes: String,
    val unlockState: String,
    val canShare: Boolean
) {
    var isDownloaded: Boolean = false
    /**
     * Starts at -1, so a new item reads as not started.
     */
    var downloadProgress = -1

    val downloadState: DownloadState
        get() = if (isDownloaded) {
            DownloadState.DOWNLOADED
        } else {
            // Only progress 0 through 99 counts as downloading, so both -1 and 100 without
            // isDownloaded give NOT_STARTED.
            if (downloadProgress in 0..99) DownloadState.DOWNLOADING else DownloadState.NOT_STARTED
        }
}
