/*
 * Waits for the video SDK licence result, then sets up the application's VOD download manager to
 * save into the app cache directory and report events to an inner adapter. The adapter logs each
 * event under the APP tag and passes it to every listener held by the application. Setup runs for
 * any licence result, since the result code is only logged, and each call sets the path and a
 * fresh adapter again.
 */
package com.zenvetia.jixiang.base

import android.text.TextUtils
import android.util.Log
import com.tencent.rtmp.TXLiveBaseListener
import com.tencent.rtmp.downloader.ITXVodDownloadListener
import com.tencent.rtmp.downloader.TXVodDownloadManager
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo

class LicenceLoadListener(private val application: BaseApplication) : TXLiveBaseListener() {
    override fun onLicenceLoaded(result: Int, reason: String) {
        val msg = "TXLiveBase onLicenceLoaded: result:$result, reason:$reason"
        if (!TextUtils.isEmpty(msg)) {
            Log.d("APP", msg)
        }

        application.let {
            it.downloadManager = TXVodDownloadManager.getInstance()
            it.downloadManager?.setDownloadPath(it.cacheDir?.absolutePath)
            it.downloadManager?.setListener(VodDownloadListenerAdapter(it))
        }
    }

    /**
     * Keeps the application rather than a copy of its listeners, so each event goes to whatever
     * listeners it holds at that moment.
     */
    private class VodDownloadListenerAdapter(private val application: BaseApplication) :
        ITXVodDownloadListener {

        /**
         * Returns 0 for every key check without reading the media info, url or data.
         */
        override fun hlsKeyVerify(mediaInfo: TXVodDownloadMediaInfo?, url: String?, data: ByteArray?): Int {
            return 0
        }

        /**
         * 视频下载错误时回调
         */
        override fun onDownloadError(
            mediaInfo: TXVodDownloadMediaInfo,
            code: Int,
            message: String
        ) {
            val msg = "TXLiveBase onDownloadError: p1:$code,p2:$message"
            if (!TextUtils.isEmpty(msg)) {
                Log.d("APP", msg)
            }
            // Listeners receive only the message; the error code reaches only the log.
            application.listeners.forEach { listener ->
                listener.onDownloadError(mediaInfo, message)
            }
        }

        /**
         * 视频下载完成时回调
         */
        override fun onDownloadFinish(mediaInfo: TXVodDownloadMediaInfo) {
            if (!TextUtils.isEmpty("TXLiveBase onDownloadFinish")) {
                Log.d("APP", "TXLiveBase onDownloadFinish")
            }
            application.listeners.forEach { listener ->
                listener.onDownloadFinish(mediaInfo)
            }
        }

        /**
         * 视频下载过程回调
         */
        override fun onDownloadProgress(mediaInfo: TXVodDownloadMediaInfo) {
            if (!TextUtils.isEmpty("TXLiveBase onDownloadProgress")) {
                Log.d("APP", "TXLiveBase onDownloadProgress")
            }
            // The progress line is logged inside the loop, so with three listeners it is written
            // three times, and not at all with none.
            application.listeners.forEach { listener ->
                val msg = "TXLiveBase onDownloadProgress:${mediaInfo.progress}:${mediaInfo.url}"
                if (!TextUtils.isEmpty(msg)) {
                    Log.d("APP", msg)
                }
                // A progress of exactly 1f is not passed to listeners; any other value is.
                if (mediaInfo.progress != 1f) {
                    listener.onDownloadProgress(mediaInfo)
                }
            }
        }

        /**
         * 视频下载开始时回调
         */
        override fun onDownloadStart(mediaInfo: TXVodDownloadMediaInfo) {
            if (!TextUtils.isEmpty("TXLiveBase onDownloadStart")) {
                Log.d("APP", "TXLiveBase onDownloadStart")
            }
            // Each listener is told in the collection's iteration order.
            application.listeners.forEach { listener ->
                listener.onDownloadStart(mediaInfo)
            }
        }

        /**
         * 视频下载停止时回调
         */
        override fun onDownloadStop(mediaInfo: TXVodDownloadMediaInfo) {
            if (!TextUtils.isEmpty("TXLiveBase onDownloadStop")) {
                Log.d("APP", "TXLiveBase onDownloadStop")
            }
            application.listeners.forEach { listener ->
                listener.onDownloadStop(mediaInfo)
            }
        }
    }
}
