/*
 * Binds course records to banner images, loaded through Glide with rounded corners, and makes a
 * list of two or more records look endless. The count becomes Int.MAX_VALUE and getItem wraps
 * positions by modulo, so callers get virtual positions that they must reduce by the data size.
 */
package app.study

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.course.api.CourseRecord

internal class BannerAdapter(private val radiusDp: Int) :
    BaseQuickAdapter<CourseRecord, BaseViewHolder>(R.layout.item_advertise_banner, null) {
    override fun convert(holder: BaseViewHolder, item: CourseRecord) {
        val imageView = holder.getView<ImageView>(R.id.iv_banner)
        val density = context.resources.displayMetrics.density
        // Converts dp to pixels with rounding. Example: 8 dp at density 2.75 gives 22 + 0.5 =
        // 22.5, which truncates to 22.
        val radiusPx = (radiusDp * density + 0.5f).toInt()
        val options = RequestOptions().transform(RoundedCorners(radiusPx))
        val context = context
        Glide.with(context).load(item.image).apply(options).into(imageView)
    }

    // With more than one banner the list loops endlessly.
    override fun getItemCount(): Int = if (data.size > 1) Int.MAX_VALUE else data.size

    // Positions wrap around the data, so the type of the first item is used.
    override fun getItemViewType(position: Int): Int = getDefItemViewType(0)

    override fun getItem(position: Int): CourseRecord = data[position % data.size]
}
