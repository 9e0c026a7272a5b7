/*
 * Holds the tree as a flat list in which each expanded node is followed by its visible descendants
 * and then its sub item. setList flattens incoming roots, flattenChildren produces that order
 * recursively, and removeItemAt deletes a node with everything it put into the list. Providers
 * register here and reach it through getMultiAdapter.
 */
package videodownload

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import java.lang.ref.WeakReference
import tree.SubItemHolder
import tree.TreeItem
import tree.TreeNode

abstract class VideoTreeAdapter : BaseProviderMultiAdapter<TreeItem>() {
    /**
     * Empty unless callers add view types.
     */
    val fullSpanTypes = HashSet<Int>()
    /**
     * Also true for any view type listed in fullSpanTypes.
     */
    final override fun isFixedViewType(type: Int): Boolean {
        return super.isFixedViewType(type) || fullSpanTypes.contains(type)
    }

    fun removeItemAt(index: Int) {
        if (index < data.size) {
            if (index < data.size) {
                val node = data[index]
                val children = node.getChildren()
                // A TreeNode's children are in the list only while expanded; other items with
                // children always have them listed.
                if (!(children == null || children.isEmpty())) {
                    // 展开的节点需要连同已展开的子项一起移除
                    if (node is TreeNode) {
                        if (node.expanded) {
                            val flat = flattenChildren(node.getChildren()!!, null)
                            data.removeAll(flat)
                        }
                    } else {
                        val flat = flattenChildren(node.getChildren()!!, null)
                        data.removeAll(flat)
                    }
                }
            }
            // Descendants follow the node, so removing them first leaves the node at the same
            // index.
            val removed = data.removeAt(index)
            if (index < data.size) {
                val nextNode = data[index]
                // A SubItemHolder's sub item is flattened after the node, so it now sits at the
                // freed index.
                if (removed is SubItemHolder && removed.getSubItem() != null && nextNode == removed.getSubItem()) {
                    data.removeAt(index)
                }
            }
        }
        notifyDataSetChanged()
    }


    fun registerProvider(provider: VideoItemProvider) {
        addItemProvider(provider)
    }

    companion object {
        @JvmStatic
        fun flattenChildren(children: List<TreeItem>, expand: Boolean?): ArrayList<TreeItem> {
            val flat = ArrayList<TreeItem>()
            for (item in children) {
                flat.add(item)
                if (item is TreeNode) {
                    if (expand == true || item.expanded) {
                        val children = item.getChildren()
                        if (!(children == null || children.isEmpty())) {
                            flat.addAll(flattenChildren(children, expand))
                        }
                    }
                    // Flags change after the descendants were gathered, so the current walk is not
                    // affected.
                    if (expand != null) {
                        item.expanded = expand
                    }
                } else {
                    val children = item.getChildren()
                    if (!(children == null || children.isEmpty())) {
                        flat.addAll(flattenChildren(children, expand))
                    }
                }
                if (item is SubItemHolder) {
                    val subItem = item.getSubItem()
                    if (subItem != null) {
                        flat.add(subItem)
                    }
                }
            }
            return flat
        }
    }

    final override fun setList(list: Collection<TreeItem>?) {
        // A null list is treated as empty.
        super.setList(flattenChildren(list?.toList() ?: emptyList(), null))
    }
}
