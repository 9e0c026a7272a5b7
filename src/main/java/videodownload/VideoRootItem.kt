package videodownload

import tree.TreeItem
import tree.TreeNode

/**
 * 父项，用于标题和子项展示
 * @param title  分类的title
 * @param children  子项列表
 */
class VideoRootItem(
    val title: String,
    @JvmField val children: ArrayList<TreeItem>
) : TreeNode() {
    /**
     * Starts collapsed, so initial flattening lists only root rows.
     */
    init {
        expanded = false
    }

    /**
     * Returns the backing list itself, so removals change the item's children.
     */
    override fun getChildren(): MutableList<TreeItem> {
        return children
    }
}
