/*
 * Binds one downloaded-video row of a list adapter from its download record: one function updates
 * only the progress bar and percentage text, and the other picks the status icon and which hint
 * views show from the numeric download state. Both look up views by id on the BaseViewHolder they
 * are given. Progress changes are posted to the main thread, while status changes are applied on
 * whichever thread calls the function.
 */
package com.zenvetia.jixiang.download

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import videodownload.VideoChildItem
import videodownload.VideoDownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 只绑定进度状态，不绑定其他
 */
fun bindChildNodeProgress(item: VideoDownloadItem, holder: BaseViewHolder) {
    // Skipped entirely when downloadInfo is null, so the row keeps whatever it last showed.
    item.downloadInfo?.apply {
        // Progress is read as a fraction: 0.4567 gives a bar value of 45 and the text "45.67%".
        val fProgress = progress //下载进度
        val seekbar: ProgressBar = holder.getView(R.id.seekbar)
        val tvVideoProgress: TextView = holder.getView(R.id.tv_video_progress)
        if (item.downloadInfo?.isDownloadFinished == true) {
            // The views and progress are captured now and applied later on the main thread, so the
            // row shows the values read at call time.
            GlobalScope.launch(Dispatchers.Main) {
                seekbar.visibility = View.GONE
                tvVideoProgress.visibility = View.GONE
            }

        } else {
            GlobalScope.launch(Dispatchers.Main) {
                seekbar.visibility = View.VISIBLE
                seekbar.progress = (fProgress * 100).toInt();

                tvVideoProgress.visibility = View.VISIBLE;
                tvVideoProgress.setText(String.format("%.2f", fProgress * 100) + "%");
            }
        }
    }
}

/**
 * //下载状态 0 - 等待下载，等待视频下载的状态 最近任务播放状态 未下载完成和未开始下载的 显示开始按钮 播放状态：播放暂停按钮
 * 1 - 下载中,已经开始下载的 显示暂停按钮 播放状态：播放开始按钮 2 - 下载停止,下载出错或者手动暂停的 显示开始按钮 播放状态：播放暂停按钮
 * 3 - 下载出错，播放状态：播放暂停按钮 4 - 下载完成，播放状态：隐藏按钮
 */
fun bindChildNodeStatus(item: VideoChildItem, holder: BaseViewHolder) {
    val downloadState = item.downloadInfo?.downloadState
    val ivVideoDownloadStatus = holder.getView<ImageView>(R.id.iv_video_download_status)
    //0等待下载 
    if (downloadState == 0 || downloadState == 3 || downloadState == 2) {
        if (ivVideoDownloadStatus.visibility != View.VISIBLE) {
            ivVideoDownloadStatus.visibility = View.VISIBLE
        }
        ivVideoDownloadStatus.setBackgroundResource(R.mipmap.video_item_download_play_ic)
        holder.setGone(R.id.tv_download_hint, true)
        holder.setGone(R.id.tv_video_progress, false)

    } else if (downloadState == 1) {
        if (ivVideoDownloadStatus.visibility != View.VISIBLE) {
            ivVideoDownloadStatus.visibility = View.VISIBLE
        }
        ivVideoDownloadStatus.setBackgroundResource(R.mipmap.video_item_download_pause_ic)
        holder.setGone(R.id.tv_download_hint, true)
        holder.setGone(R.id.tv_video_progress, false)
    } else if (downloadState == 4) {
        ivVideoDownloadStatus.visibility = View.GONE
        holder.setGone(R.id.seekbar, true)
        holder.setGone(R.id.tv_download_hint, false)
        holder.setGone(R.id.tv_video_progress, true)
    }
}
