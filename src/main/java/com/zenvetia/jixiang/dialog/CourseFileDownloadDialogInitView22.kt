/*
 * Progress callback for one row of the file download dialog: turns bytes read over total length
 * into a percentage on the row's body and redraws that row.
 */
package com.zenvetia.jixiang.dialog

import android.text.TextUtils
import android.util.Log
import com.zenvetia.jixiang.learn.api.CourseFileDownloadResponseBody

class CourseFileDownloadDialogInitView22(
    val  body : CourseFileDownloadResponseBody,
    val  fileDownloadDialog: CourseFileDownloadDialog,
    val position: Int,
) : (Int, Int) -> Unit {
    override fun invoke(bytesReaded: Int, contentLength: Int) {
        // 更新下载情况
        if(contentLength > 0){
            var fileSizeDownloaded = bytesReaded
            // Long math avoids Int overflow; 512 of 2048 bytes gives 25, while 100 marks the file
            // downloaded with progress set back to -1.
            var progress = (fileSizeDownloaded * 100L / contentLength).toInt()
            if (progress >= 100) {
                body.isDownloaded = true
                body.downloadProgress = -1
            }else{
                body.downloadProgress = progress
            }

            val msg= "downloadProgress："  + body.downloadProgress
            if (!TextUtils.isEmpty(msg)) {
                Log.d("SUNLANDS", msg)
            }

            fileDownloadDialog.adapter?.notifyItemChanged(position)
        }
    }
}
