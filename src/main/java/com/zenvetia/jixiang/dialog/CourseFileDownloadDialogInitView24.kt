/*
 * Completion callback for one download row: logs the saved file's path, marks the row's body
 * downloaded with progress reset to -1, and asks the dialog's adapter to redraw only that
 * position.
 */
package com.zenvetia.jixiang.dialog

import android.text.TextUtils
import android.util.Log
import com.zenvetia.jixiang.learn.api.CourseFileDownloadResponseBody
import java.io.File

class CourseFileDownloadDialogInitView24(
    val  body: CourseFileDownloadResponseBody,
    val  fileDownloadDialog: CourseFileDownloadDialog,
    val position: Int,
) : (File) -> Unit {

    override fun invoke(file: File) {
        val msg= "文件下载完成：" + file.absolutePath
        if (!TextUtils.isEmpty(msg)) {
            Log.d("SUNLANDS", msg)
        }
        body.isDownloaded = true
        body.downloadProgress = -1
        // 更新下载情况
        fileDownloadDialog.adapter?.notifyItemChanged(position)
    }
}
