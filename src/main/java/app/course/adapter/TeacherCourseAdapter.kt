package app.course.adapter

import android.widget.ImageView

import b7.t_2

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.course.api.CourseRecord

/**
 * 名师课堂适配器
 *
 */
class TeacherCourseAdapter :
    q7.g_2<CourseRecord, BaseViewHolder>(R.layout.item_course_list_card, null) {
    override fun f(holder: BaseViewHolder, item: CourseRecord) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        // The radius of 8 matches the radius-8 placeholder drawable, so the loading shape and the
        // loaded cover line up.
        val requestOptions =
            k7.f_2().x(s6.c_2(b7.h_2(), t_2(8)), true)
        val context = i()
        // The grey placeholder keeps the card's shape until the cover image arrives.
        com.bumptech.glide.b_2.b(context).f(context).o(item.teacherCourseImage)
            .m(R.drawable.bg_d9d9d9_radius_8)
            .A(requestOptions)
            .F(ivCover)
    }
}
