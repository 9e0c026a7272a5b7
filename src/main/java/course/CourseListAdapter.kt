/*
 * Binds discovery list rows by item type: type 1 shows a column name, and every other type loads a
 * cover image with Glide.
 */
package course

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.discovery.response.HandleCoursePageInfoList

/** Discovery column list: type 1 is a column title, types 2 and 3 are column images. */
class CourseListAdapter : BaseMultiItemQuickAdapter<HandleCoursePageInfoList, BaseViewHolder>() {
    /**
     * Types 2 and 3 share one image layout, so they look the same; a type with no layout
     * registered here cannot be shown.
     */
    init {
        addItemType(1, R.layout.item_discovery_column_title)
        addItemType(2, R.layout.item_discovery_column_image)
        addItemType(3, R.layout.item_discovery_column_image)
    }

    override fun convert(holder: BaseViewHolder, item: HandleCoursePageInfoList) {
        if (item.itemType == 1) {
            holder.setText(R.id.tv_column_name, item.columnData?.columnName)
        } else {
            Glide.with(context).load(item.coursePageInfo?.initPageImg)
                .into(holder.getView<ImageView>(R.id.iv_cover))
        }
    }
}
