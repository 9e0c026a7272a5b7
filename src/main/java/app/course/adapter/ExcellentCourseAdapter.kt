/*
 * Binds each premium course entry: a cover image cropped with 12-pixel rounded corners, the series
 * name, and a status line whose colour, text and free-trial label depend on chargeType.
 */
package app.course.adapter

import android.graphics.Color
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.user.response.ExcellentCourseResponseBody

/**
 * 精品课程适配器
 *
 */
class ExcellentCourseAdapter :
    BaseQuickAdapter<ExcellentCourseResponseBody, BaseViewHolder>(R.layout.item_excellent_course_list_card, null) {
    override fun convert(holder: BaseViewHolder, item: ExcellentCourseResponseBody) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val requestOptions =
            RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(12)))
        val context = this.context
        Glide.with(context).load(item.seriesImg)
            .placeholder(R.drawable.bg_d9d9d9_radius_12_top)
            .apply(requestOptions)
            .into(ivCover)
        holder.setText(R.id.tv_course_name, item.seriesName)
        // A chargeType of 1 shows currency followed by price (currency "¥" with priceAmount 99
        // gives "¥99") and shows the free-trial view. A value of 2 shows the free text and hides
        // that view. Any other value changes neither, so a reused holder keeps the previous item's
        // status.
        if (item.chargeType == 1) {
            holder.setTextColor(R.id.tv_course_status, Color.parseColor("#FF8711"))
            holder.setText(R.id.tv_course_status, "${item.currency}${item.priceAmount}")
            holder.setGone(R.id.tv_free_trial, false)
        } else if (item.chargeType == 2) {
            holder.setTextColor(R.id.tv_course_status, Color.parseColor("#00B578"))
            holder.setText(R.id.tv_course_status, "免费课程")
            holder.setGone(R.id.tv_free_trial, true)
        }
    }
}
