/*
 * Error callback for one download row: logs the failure, resets the row's body to not downloaded
 * with progress -1, and redraws that row. It then shows a toast whose text is chosen from the
 * exception type and message.
 */
package com.zenvetia.jixiang.dialog

import android.text.TextUtils
import android.util.Log
import com.zenvetia.jixiang.learn.api.CourseFileDownloadResponseBody
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import toast.ToastUtil

class CourseFileDownloadDialogInitView23(
    val  body: CourseFileDownloadResponseBody,
    val  fileDownloadDialog: CourseFileDownloadDialog,
    val position: Int,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // error 信息更新下载状态
        val msg= "error："  + throwable.message
        if (!TextUtils.isEmpty(msg)) {
            Log.d("SUNLANDS", msg)
        }

        body.downloadProgress = -1
        body.isDownloaded = false
        // 更新下载情况
        fileDownloadDialog.adapter?.notifyItemChanged(position)

        // Unknown host, refused connection and socket errors map to a network-unavailable message,
        // while IOExceptions whose message mentions ENOSPC, "No space left" or "space" map to a
        // disk-full message.
        var msgErr = when (throwable) {
            is UnknownHostException,
            is java.net.ConnectException,
            is SocketException -> {
                "下载失败，网络不可用，请检查网络后重试"
            }

            else -> {
                if (throwable is IOException && throwable.message?.contains("ENOSPC") == true) {
                    "下载失败，磁盘空间不足，清理空间后重试"
                }else if (throwable is IOException && throwable.message?.contains("No space left") == true) {
                    "下载失败，磁盘空间不足，清理空间后重试"
                }else if (throwable is IOException && throwable.message?.contains("space") == true) {
                    "下载失败，磁盘空间不足，清理空间后重试"
                }else{
                    // A message equal to this exact text is shown as it is; any other message gets
                    // the generic failure prefix.
                    if(throwable.message == "当前有正在下载中的任务，请稍后再试"){
                        "${throwable.message}"
                    }else{
                        "下载失败，错误信息:${throwable.message}"
                    }
                }
            }
        }

        if (msgErr != null) {
            ToastUtil.show(msgErr)
        }
    }
}
