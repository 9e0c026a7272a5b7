/*
 * Binds parent rows (view type 0) and toggles them on tap. The expanded flag picks the arrow icon
 * and row background; clicking flips the flag and either inserts the parent's flattened children
 * right after it in the adapter's flat data or removes them, so the list always shows exactly the
 * descendants of expanded nodes.
 */
package videodownload

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import tree.TreeItem
import tree.TreeNode

/**
 * 视频资源父项提供者
 */
class VideoRootProvider : VideoItemProvider() {
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_video_download_root

    override fun convert(helper: BaseViewHolder, item: TreeItem) {
        if (item is TreeNode) {
            if (item.expanded) {
                helper.setBackgroundResource(
                    R.id.iv_status,
                    R.mipmap.video_item_download_expand_ic
                )
                helper.setBackgroundResource(
                    R.id.ll_video_root,
                    R.drawable.video_item_download_root_bg
                )
            } else {
                helper.setBackgroundResource(
                    R.id.iv_status,
                    R.mipmap.video_item_download_collapse_ic
                )
                helper.setBackgroundResource(
                    R.id.ll_video_root,
                    R.drawable.video_item_download_root_collapse_bg
                )
            }
        }

        // 设置标题
        helper.setText(R.id.tv_course_title, (item as VideoRootItem).title)
    }
    /**
     * position is used directly as the data index; the header offset only matters for the
     * single-row notify.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: TreeItem, position: Int) {
        val multiAdapter = getMultiAdapter() ?: return
        val index = position
        val node = multiAdapter.data[index]
        if (node is TreeNode) {
            if (node.expanded) {
                val currentNode = multiAdapter.data[index]
                if (currentNode !is TreeNode) return
                if (!currentNode.expanded) return
                // With a header the adapter position is one past the data index, e.g. index 2
                // becomes 3.
                val delta = if (multiAdapter.hasHeaderLayout()) 1 else 0
                val visualPos = index + delta
                currentNode.expanded = false
                val children = currentNode.getChildren()
                if (children == null || children.isEmpty()) {
                    // A parent without children only needs its own row redrawn to swap the icon
                    // and background.
                    multiAdapter.notifyItemChanged(visualPos, null)
                } else {
                    val childList = currentNode.getChildren()!!
                    val flatChildren = VideoTreeAdapter.flattenChildren(childList, null)
                    val childCount = flatChildren.size
                    // With null the flatten keeps flags, so exactly the rows now visible are
                    // collected; removeAll drops every equal element.
                    multiAdapter.data.removeAll(flatChildren)
                    multiAdapter.notifyDataSetChanged()
                }
            } else {
                val currentNode = multiAdapter.data[index]
                if (currentNode !is TreeNode) return
                if (currentNode.expanded) return
                val delta = if (multiAdapter.hasHeaderLayout()) 1 else 0
                val visualPos = index + delta
                currentNode.expanded = true
                val children = currentNode.getChildren()
                if (children == null || children.isEmpty()) {
                    multiAdapter.notifyItemChanged(visualPos, null)
                } else {
                    val childList = currentNode.getChildren()!!
                    val flatChildren = VideoTreeAdapter.flattenChildren(childList, null)
                    val childCount = flatChildren.size

                    // Children go right after the parent: a parent at 2 with three children fills
                    // 3 to 5 and later rows shift by three.
                    multiAdapter.data.addAll(index + 1, flatChildren)
                    multiAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
