/*
 * Binds each course file row in a BaseQuickAdapter list. convert casts the item to
 * CourseFileDownloadResponseBody and checks that a row marked downloaded still has a local record
 * and file. It then shows the name, the size in MB, one of three download status panels and the
 * unlock hint. courseId must be set before rows bind, because while it is empty the local check is
 * skipped. Lock handling runs after the download state, so its icon can replace the download icon.
 */
package app.course.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.learn.api.CourseFileDownloadResponseBody
import com.zenvetia.jixiang.learn.api.DownloadState
import com.zenvetia.jixiang.utils.PdfDownloadManager
import course.AppStorage
import java.io.File

class CourseFileDownloadAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_course_file_download, null) {

    /**
     * Empty by default; while empty, rows marked downloaded are trusted without looking for the
     * local file.
     */
    var courseId: String = ""

    override fun convert(holder: BaseViewHolder, item: Any) {
        val downloadItem = item as CourseFileDownloadResponseBody
        if (downloadItem.downloadState == DownloadState.DOWNLOADED && courseId.isNotEmpty()) {
            val userId = AppStorage.store.decodeString("user_id", "") ?: ""
            val localRecord = PdfDownloadManager.getInstance(context).findRecord(userId, courseId, downloadItem.fileId)
            // The local file may have been removed since it was downloaded
            if (localRecord == null || !File(localRecord.filePath).exists()) {
                downloadItem.isDownloaded = false
                downloadItem.downloadProgress = -1
            }
        }

        holder.setText(R.id.tv_file_name, downloadItem.fileName)
        // Bytes to megabytes at 1,048,576 bytes per MB: a fileSize of "5242880" gives 5.00 MB, and
        // a non-numeric value counts as 0.
        val fileSize = (downloadItem.fileSize.toLongOrNull() ?: 0L) / 1.048576E06

        holder.setText(R.id.tv_file_size, String.format("%.2f MB", fileSize))
        // Hidden first because rows are recycled; an unlockState matching none of the three cases
        // below leaves it hidden.
        holder.setGone(R.id.tv_file_lock_status, true)
        when (downloadItem.downloadState) {
            DownloadState.NOT_STARTED -> {
                holder.setGone(R.id.ll_download_status_download, true)
                holder.setGone(R.id.ll_download_status, false)
                holder.setGone(R.id.ll_download_status_progress, true)
                holder.setImageResource(R.id.iv_download_status, R.mipmap.common_download_ic)
            }

            DownloadState.DOWNLOADING -> {
                holder.setGone(R.id.ll_download_status_download, true)
                holder.setGone(R.id.ll_download_status, true)
                holder.setGone(R.id.ll_download_status_progress, false)
                holder.setText(R.id.iv_download_status_progress, "${downloadItem.downloadProgress}%")
            }

            DownloadState.DOWNLOADED ->{
                holder.setGone(R.id.ll_download_status_download, false)
                holder.setGone(R.id.ll_download_status, true)
                holder.setGone(R.id.ll_download_status_progress, true)
            }
        }

        // Runs after the download panels, so for LOCKED the lock icon overwrites the download icon
        // set for NOT_STARTED.
        when (downloadItem.unlockState) {
            "NO_CONDITION" -> {
                holder.setGone(R.id.tv_file_lock_status, true)
            }

            "LOCKED" -> {
                holder.setGone(R.id.tv_file_lock_status, false)
                holder.setTextColorRes(R.id.tv_file_lock_status, R.color.FFFF8711)
                holder.setText(R.id.tv_file_lock_status, "出勤满${downloadItem.requiredMinutes}分钟可以查看")
                holder.setImageResource(R.id.iv_download_status, R.mipmap.common_lock_orange_ic)
            }

            "UNLOCKED" -> {
                holder.setGone(R.id.tv_file_lock_status, false)
                holder.setTextColorRes(R.id.tv_file_lock_status, R.color.FF0FB253)
                holder.setText(R.id.tv_file_lock_status, "已解锁")

            }
        }
    }
}
