/*
 * Drives a two-level list with chapter roots (type 0, full width) and video children, and keeps
 * child rows in step with download events. Registering as a BaseApplication listener in init means
 * it gets the same callbacks as the activity. Each callback scans the roots' children for the
 * VideoChildItem whose fileName equals the event's fileId. It stores the mediaInfo on that item
 * and, if a row holder is attached, redraws the status or progress. The search ends at the first
 * match.
 */
package com.zenvetia.jixiang.download

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseApplication
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tree.TreeItem
import util.TimeFormatter
import videodownload.VideoChildItem
import videodownload.VideoChildProvider
import videodownload.VideoDownloadItem
import videodownload.VideoRootItem
import videodownload.VideoRootProvider
import videodownload.VideoTreeAdapter

/**
 * 视频下载适配器
 * 外层adapter需要继承VideoTreeAdapter，并且内部声明两个root节点和child节点
 * root节点的provider和child节点的provider
 */
class VideoDownloadAdapter(activity: Activity) : VideoTreeAdapter(), BaseApplication.VodDownloadListener {

    init {
        val videoRootProvider = VideoRootProvider()
        //根节点类型占满整行
        fullSpanTypes.add(0)
        addItemProvider(videoRootProvider)

        addItemProvider(VideoChildProvider(activity = activity, adapter = this))
        // Registration happens during construction; the owning activity removes this adapter in
        // onDestroy.
        BaseApplication.instance?.listeners?.add(this)
    }

    override fun onDownloadError(mediaInfo: TXVodDownloadMediaInfo, reason: String) {
        data.forEach { rootItem ->
            //每个rootItem节点
            val childItemList = rootItem.children
            if (childItemList.isNullOrEmpty()) {
                return@forEach
            }
            for (item in childItemList) {
                // The cast throws ClassCastException if a root ever holds a child of another
                // TreeItem type.
                item as VideoChildItem
                if (item.fileName == mediaInfo.dataSource.fileId) {
                    item.downloadInfo = mediaInfo
                    // With no holder, meaning the row is not currently bound, only the model's
                    // downloadInfo is updated.
                    item.holder?.let {
                        bindChildNodeStatus(item, it)
                    }
                    // A non-local return: it leaves onDownloadError entirely, not just the current
                    // forEach iteration.
                    return
                }
            }
        }
    }

    override fun onDownloadFinish(mediaInfo: TXVodDownloadMediaInfo) {
        data.forEach { rootItem ->
            //每个rootItem节点
            val childItemList = rootItem.children
            if (childItemList.isNullOrEmpty()) {
                return@forEach
            }
            for (item in childItemList) {
                item as VideoChildItem
                if (item.fileName == mediaInfo.dataSource.fileId) {
                    item.downloadInfo = mediaInfo
                    item.holder?.let {
                        // Unlike the other callbacks, which bind on whatever thread calls them,
                        // the finish redraw is posted to the Main dispatcher.
                        GlobalScope.launch(Dispatchers.Main) {
                            bindChildNodeStatus(item, it)
                        }
                    }
                    return
                }
            }
        }
    }

    override fun onDownloadProgress(mediaInfo: TXVodDownloadMediaInfo) {
        if (data.isEmpty()) {
            return
        }
        data.forEach { rootItem ->
            //每个rootItem节点
            val childItemList = rootItem.children
            if (childItemList.isNullOrEmpty()) {
                return@forEach
            }
            for (item in childItemList) {
                item as VideoChildItem
                if (item.fileName == mediaInfo.dataSource.fileId) {
                    item.downloadInfo = mediaInfo
                    item.holder?.let {
                        val duration = mediaInfo.size//视频的大小
                        val tv_video_total = it.getView<TextView>(R.id.tv_video_total)
                        // The size text is written only while the view is empty, so the first
                        // progress event sets it and later events leave it unchanged.
                        if (TextUtils.isEmpty(tv_video_total.text)) {
                            val format = TimeFormatter.formatSize(duration)
                            tv_video_total.text = format
                        }
                        // Runs on every progress event for a bound row, after the one-time size
                        // label.
                        bindChildNodeProgress(item, it)
                    }
                    return
                }
            }
        }
    }

    override fun onDownloadStart(mediaInfo: TXVodDownloadMediaInfo) {
        if (data.isEmpty()) {
            return
        }
        data.forEach { rootItem ->
            //每个rootItem节点
            val childItemList = rootItem.children
            if (childItemList.isNullOrEmpty()) {
                return@forEach
            }
            for (item in childItemList) {
                item as VideoChildItem
                if (item.fileName == mediaInfo.dataSource.fileId) {
                    item.downloadInfo = mediaInfo
                    item.holder?.let {
                        bindChildNodeStatus(item, it)
                    }
                    return
                }
            }
        }
    }

    override fun onDownloadStop(mediaInfo: TXVodDownloadMediaInfo) {
        if (data.isEmpty()) {
            return
        }
        data.forEach { rootItem ->
            //每个rootItem节点
            val childItemList = rootItem.children
            if (childItemList.isNullOrEmpty()) {
                return@forEach
            }
            for (item in childItemList) {
                item as VideoChildItem
                if (item.fileName == mediaInfo.dataSource.fileId) {
                    item.downloadInfo = mediaInfo
                    item.holder?.let {
                        bindChildNodeStatus(item, it)
                    }
                    return
                }
            }
        }
    }

    /**
     * 返回item的类型
     * 通过数据判断
     * @param position Int int 在父容器中的位置
     * @param data List<TreeItem> 数据源
     * @return Int int 返回每个item对应的类型，
     */
    override fun getItemType(data: List<TreeItem>, position: Int): Int {
        // VideoRootItem maps to 0 and VideoDownloadItem to 1; any other class gets -1.
        val entity = data[position]

        if (entity is VideoRootItem) {
            return 0
        }
        if (entity is VideoDownloadItem) {
            return 1
        }
        return -1
    }
}
