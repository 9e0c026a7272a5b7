/*
 * Fills only the cover image of each course card from the record's image field. Glide center-crops
 * it and rounds the corners by 8 pixels, showing a rounded placeholder drawable while it loads.
 */
package app.course.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.course.api.CourseRecord

/**
 * 课程列表适配器
 *
 */
class CourseRecordAdapter :
    BaseQuickAdapter<CourseRecord, BaseViewHolder>(R.layout.item_course_list_card, null) {
    override fun convert(holder: BaseViewHolder, item: CourseRecord) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val requestOptions =
            RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(8)))
        val context = this.context
        Glide.with(context).load(item.image ?: "")
            .placeholder(R.drawable.bg_d9d9d9_radius_8)
            .apply(requestOptions)
            .into(ivCover)
    }
}
