/*
 * Confirms deleting one downloaded video: it closes the long-press menu, removes the row and any
 * parent left without children from the tree adapter, asks the app's download manager to delete
 * the media, then rewrites the stored download cache without that entry. DeleteMenuClickListener
 * creates it per dialog with the row item.
 */
package videodownload

import android.text.TextUtils
import popup.ListPopup
import app.course.ui.ConfirmDialog
import com.zenvetia.jixiang.base.BaseApplication
import course.AppStorage
import com.google.gson.Gson
import tree.TreeItem
import tree.TreeNode

/**
 * 确认删除监听器
 * @param popup 下拉菜单
 * @param node 选中的子项数据
 * @param provider 视频资源提供者
 * @param dialog 确认对话框
 */
class DeleteConfirmListener(
    private val popup: ListPopup,
    private val node: TreeItem,
    private val provider: VideoChildProvider,
    private val dialog: ConfirmDialog
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        popup.dismiss()

        // The item comes from a child row, so it is cast to VideoChildItem; any other type throws
        // here.
        var delItem = node as VideoChildItem
        var childProvider = provider
        var treeAdapter = childProvider.getMultiAdapter()!!
        //删除对应ui及数据
        var itemIndex = treeAdapter.data.indexOf(node)
        // The parent search walks upward from the row above. Example: data [R1, c1, R2, c2],
        // deleting c2 at 3 checks R2 at 2 and sets parentIdx 2; an index of -1 or 0 leaves it at
        // -1.
        var parentIdx = -1
        // 向前查找包含该子项的父项
        if (itemIndex != -1 && itemIndex != 0) {
            for (j in itemIndex - 1 downTo 0) {
                var candidate = treeAdapter.data[j]
                val children = candidate.getChildren()
                if (children != null && children.contains(delItem)) {
                    parentIdx = j
                    break
                }
            }
        }

        // A list with a single row clears that row directly; a missing adapter counts as not last.
        val isLast = childProvider.getMultiAdapter()?.data?.size?.let { it == 1 } ?: false
        if (isLast) {
            childProvider.getMultiAdapter()?.removeItemAt(0)
        } else if (parentIdx != -1) {
            childProvider.getMultiAdapter()?.let { adapter ->
                var parentNode = childProvider.getMultiAdapter()?.data?.get(parentIdx)!!
                var parentChildren = parentNode.getChildren()
                parentChildren?.let { children ->
                    if (parentNode is TreeNode && !parentNode.expanded) {
                        children.remove(delItem)
                    } else {
                        val index = adapter.data.indexOf(delItem)
                        if (index != -1) {
                            adapter.removeItemAt(index)
                        }
                        children.remove(delItem)
                    }
                }
            }
            // 父项已无子项时一并移除
            val hasChildren =
                childProvider.getMultiAdapter()!!.data[parentIdx].getChildren()?.isNotEmpty() ?: false
            if (!hasChildren) {
                childProvider.getMultiAdapter()?.removeItemAt(parentIdx)
            }
        }

        //从下载管理器中删除缓存
        val downloadInfo = delItem.downloadInfo
        // TextUtils.isEmpty is true for null, so missing info or play path skips the manager.
        if (!TextUtils.isEmpty(downloadInfo?.playPath)) {
            val app = BaseApplication.instance
            if (app != null) {
                val manager = app.downloadManager
                if (manager != null) {
                    manager.deleteDownloadMediaInfo(delItem.downloadInfo)
                }
            }
        }

        val params =
            AppStorage.getVideoDownloadCache() as MutableMap<String, MutableList<VideoDownloadItem>>
        val sortParams = LinkedHashMap<String, MutableList<VideoDownloadItem>>()
        for ((key, itemList) in params) {
            // Working on a copy and breaking right after the one removal drops at most one match
            // per key and never changes the list mid-iteration.
            val copyItemList = itemList.toMutableList()
            for (cached in copyItemList) {
                val cachedId = cached.videoId
                if (cachedId != null && cachedId == delItem.videoId) {
                    val cachedName = cached.fileName
                    val delName = delItem.fileName
                    // Case-sensitive; two null file names also match.
                    if (cachedName.equals(delName, false)) {
                        copyItemList.remove(cached)
                        break
                    }
                }
            }
            // Every key is written back, even with an empty list, in the order params yields.
            sortParams[key] = copyItemList
        }
        AppStorage.store.encode("video_download_cache", Gson().toJson(sortParams))
    }

    /**
     * Cancel closes the dialog. The menu has already closed at the tap, so dismissing it here and in
     * onConfirm changes nothing.
     */
    override fun onCancel() {
        dialog.dismiss()
        popup.dismiss()
    }

}
