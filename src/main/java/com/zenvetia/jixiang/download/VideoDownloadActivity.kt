/*
 * Shows the current user's downloaded course videos grouped by chapter, and restarts some
 * unfinished downloads when the page opens. onCreate reads a JSON map from AppStorage and turns
 * each VideoDownloadItem list into VideoChildItem nodes. It builds one VideoRootItem per non-empty
 * group and attaches the matching downloader task to each child by comparing fileName with fileId.
 * Tasks in certain states are restarted after a one-second delay unless a progress event has
 * marked them active in downloadingFileIds. Progress callbacks add to that set and the other
 * callbacks remove from it. Both this activity and its adapter register as BaseApplication
 * listeners, and both are removed in onDestroy.
 */
package com.zenvetia.jixiang.download

import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo
import course.AppStorage
import course.VideoCacheType
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videodownload.TestClickListener
import videodownload.VideoChildItem
import videodownload.VideoDownloadItem
import videodownload.VideoRootItem
import tree.TreeItem

/**
 * 视频下载Activity
 */
class VideoDownloadActivity : BaseTitleActivity(), BaseApplication.VodDownloadListener {

    override fun getPageTitle(): String {
        return "我的下载"
    }

    override fun getContentLayoutId() = R.layout.activity_download

    /**
     * Set only on ACTION_DOWN, so it holds where the current gesture began, in raw screen
     * coordinates rather than view-relative ones.
     */
    val touchPoint = Point()//用于记录触摸点的坐标
    private lateinit var videoDownloadAdapter: VideoDownloadAdapter//列表适配器

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Recorded before calling super, so the point is stored even when a child view consumes
        // the event.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchPoint.x = ev.rawX.toInt()
            touchPoint.y = ev.rawY.toInt()
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    //维护一个正在下载的视频列表
    private val downloadingFileIds: MutableSet<String> = mutableSetOf()

    //下载出错时的回调
    override fun onDownloadError(mediaInfo: TXVodDownloadMediaInfo, reason: String) {
        // Taking the fileId out of the set lets a pending delayed restart in onCreate start this
        // file again.
        downloadingFileIds.remove(mediaInfo.dataSource.fileId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Paired with the remove in onDestroy; the activity receives download callbacks only
        // between the two calls.
        BaseApplication.instance?.listeners?.add(this)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)

        //初始化RecyclerView
        videoDownloadAdapter = VideoDownloadAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = videoDownloadAdapter

        val downloadManager = BaseApplication.instance?.downloadManager //下载管理器

        //获取当前用户
        val currentUser = AppStorage.store.decodeString("user_id", "")

        //设备下载列表（下载任务）
        val list = downloadManager?.downloadMediaInfoList?.toMutableList()
        val downloadList = mutableListOf<TXVodDownloadMediaInfo>()

        //只显示当前用户的下载内容
        list?.forEach {
            // A task is kept only when its dataSource.userName equals the stored user_id, so other
            // users' tasks never reach the list or the restart logic.
            if (currentUser == it.dataSource.userName) {
                downloadList.add(it)
            }
        }

        val tv_test = findViewById<TextView>(R.id.tv_test)
        // The click listener receives the unfiltered task list, not downloadList.
        tv_test.setOnClickListener(TestClickListener(list, currentUser, downloadManager))

        //用于存储将要显示的列表内容
        val showList = mutableListOf<VideoRootItem>()

        //获取本地存储里面的下载字典
        val json = AppStorage.store.decodeString("video_download_cache", "")

        val view = View.inflate(this, R.layout.item_study_course_list_empty, null)
        view.findViewById<TextView>(R.id.tv_empty_title).text = "暂无下载课程"
        // The adapter shows this view when setList below receives an empty showList.
        videoDownloadAdapter.setEmptyView(view)
        videoDownloadAdapter.isUseEmpty = true

        // An empty stored string gives an empty map. Otherwise the JSON is parsed with the type
        // from VideoCacheType, and every field listed below is copied into a new VideoChildItem.
        val map: Map<String, MutableList<VideoChildItem>> = if (json?.isEmpty() == true) {
            mutableMapOf()//创建一个空字典
        } else {
            val type: Type = VideoCacheType().type
            //通过泛型转换，转换成对应的数据
            val string: Map<String, MutableList<VideoDownloadItem>> = Gson().fromJson(json, type)

            val map1: MutableMap<String, MutableList<VideoChildItem>> = mutableMapOf()
            for (item in string.entries) {
                val key = item.key
                val value = item.value//value是VideoDownloadItem的列表

                val values = mutableListOf<VideoChildItem>()
                value.forEach {
                    val videoChildItem = VideoChildItem()
                    videoChildItem.chapterTitle = it.chapterTitle
                    videoChildItem.videoId = it.videoId
                    videoChildItem.courseName = it.courseName
                    videoChildItem.createTime = it.createTime
                    videoChildItem.fileName = it.fileName
                    // downloadInfo stays unset here; it is filled only when a matching task is
                    // found further down.
                    values.add(videoChildItem)
                }

                map1[key] = values
            }
            map1
        }

        //循环遍历字典
        for (inner in map) {
            // Empty groups are skipped, so every root has at least one child. The root title comes
            // from the first child's chapterTitle, not from the map key, and the !! throws if that
            // title is null.
            if (inner.value.isNotEmpty()) {
                val key: String = inner.value[0].chapterTitle!!
                // The ArrayList copies references, so setting downloadInfo on items below also
                // changes the nodes held by the root.
                val value: ArrayList<TreeItem> = ArrayList<TreeItem>(inner.value)//inner.value是VideoChildItem的列表

                //构建一个根节点
                val videoRootItem = VideoRootItem(key, value)

                inner.value.forEach { item ->
                    for (download in downloadList) {
                        // A child is matched by fileName equal to the task's fileId; break stops
                        // at the first matching task.
                        if (item.fileName == download.dataSource.fileId) {
                            item.downloadInfo = download
                            //按下载状态和任务id判断是否需要重新开始下载
                            if (download.downloadState == 0 || (download.downloadState == 1 && download.taskId == -1)) {
                                // Waits 1000 ms on IO, then checks the set on Main. A progress
                                // callback that arrives within that second adds the fileId, and
                                // the start is then skipped. GlobalScope is not cancelled by
                                // onDestroy.
                                GlobalScope.launch(Dispatchers.IO) {
                                    async {
                                        delay(1000)
                                    }.await()
                                    withContext(Dispatchers.Main) {
                                        if (!downloadingFileIds.contains(download.dataSource.fileId)) {
                                            downloadManager?.startDownload(download.dataSource)
                                        }
                                    }
                                }
                            }
                            break
                        }
                    }
                }

                showList.add(videoRootItem)
            }
        }
        videoDownloadAdapter.setList(showList)
    }

    //下载完成时的回调
    override fun onDownloadFinish(mediaInfo: TXVodDownloadMediaInfo) {
        downloadingFileIds.remove(mediaInfo.dataSource.fileId)
    }

    //下载进度
    override fun onDownloadProgress(mediaInfo: TXVodDownloadMediaInfo) {
        // Progress is the only callback that adds to the set, so a file counts as active only
        // after its first progress event.
        downloadingFileIds.add(mediaInfo.dataSource.fileId)
    }

    //开始下载时的回调
    override fun onDownloadStart(mediaInfo: TXVodDownloadMediaInfo) {
        downloadingFileIds.remove(mediaInfo.dataSource.fileId)
    }

    ///暂停下载时的回调
    override fun onDownloadStop(mediaInfo: TXVodDownloadMediaInfo) {
        downloadingFileIds.remove(mediaInfo.dataSource.fileId)
    }

    override fun onDestroy() {
        BaseApplication.instance?.listeners?.remove(this)
        // The adapter registered itself in its own init block, so it is removed here together with
        // the activity.
        BaseApplication.instance?.listeners?.remove(videoDownloadAdapter)
        super.onDestroy()
    }

}
