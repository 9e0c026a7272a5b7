/*
 * Base model for download rows, holding video metadata and the player SDK's download info; it is
 * always a leaf in the tree.
 */
package videodownload

import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo
import tree.TreeItem
import tree.TreeNode

open class VideoDownloadItem: TreeNode() {
    var chapterTitle: String? = null

    var videoId: String? = null

    var courseName: String? = null

    var createTime: Long? = null

    /**
     * 视频文件的名称，用作后续跳转参数
     */
    var fileName: String? = null


    /**
     * 视频下载缓存信息
     */
    var downloadInfo: TXVodDownloadMediaInfo? = null

    /**
     * Final null keeps flattening, removal and parent searches from ever descending into a
     * download row.
     */
    final override fun getChildren(): MutableList<TreeItem>? {
        return null
    }
}
