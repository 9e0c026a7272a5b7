/*
 * Shared base for both row providers, exposing the owning adapter as VideoTreeAdapter or null.
 */
package videodownload

import com.chad.library.adapter.base.provider.BaseItemProvider
import tree.TreeItem

abstract class VideoItemProvider : BaseItemProvider<TreeItem>() {
    fun getMultiAdapter(): VideoTreeAdapter? {
        val adapter = getAdapter()
        return adapter as? VideoTreeAdapter
    }
}
