/*
 * Child row model that keeps the view holder VideoChildProvider.convert last bound to it.
 */
package videodownload

import com.chad.library.adapter.base.viewholder.BaseViewHolder

//各条目的子项
class VideoChildItem : VideoDownloadItem() {
    var holder: BaseViewHolder? = null
}
