/*
 * Names three download stages: not started, downloading and downloaded.
 */
package com.zenvetia.jixiang.learn.api

enum class DownloadState {
    /**
     * 未开始
     */
    NOT_STARTED,

    /**
     * 下载中
     */
    DOWNLOADING,

    /**
     * 下载完成
     */
    DOWNLOADED
}
