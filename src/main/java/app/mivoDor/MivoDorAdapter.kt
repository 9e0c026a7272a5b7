/*
 * Binds course-space rows for a BaseQuickAdapter, filling one item_dialog_course_space row per
 * MivoDorResponseBody with its name, tag badges and selection look. The caller sets
 * selectedTenantId before supplying data. convert compares it with each item's applicationId to
 * show the current-space badge. The item's own isSelected flag drives the highlighted background
 * and the check icon.
 */
package app.mivoDor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 选择课程空间的列表 adapter
 */
class MivoDorAdapter : BaseQuickAdapter<MivoDorResponseBody, BaseViewHolder>(
    R.layout.item_dialog_course_space, null
) {
    // 当前课程空间的 tenantId
    var selectedTenantId: String? = null

    /**
     * Called for each bound row. Every view's state is set in both branches, so a recycled holder
     * never keeps the previous item's badges or highlight. Badges need exact matches in tagNames,
     * and a null list hides both of them.
     */
    override fun convert(holder: BaseViewHolder, item: MivoDorResponseBody) {
        val mivoDorLayout = holder.getView<ConstraintLayout>(R.id.cl_course_space_item)
        val currentTagView = holder.getView<TextView>(R.id.tv_current_tag)
        val mivoDorNameView = holder.getView<TextView>(R.id.tv_course_name)
        val publicTagTextVIew = holder.getView<TextView>(R.id.tv_public_course_tag)
        val formalTagTextVIew = holder.getView<TextView>(R.id.tv_formal_course_tag)
        val selectedStatueView = holder.getView<ImageView>(R.id.iv_selected)
        // 设置课程空间数据
        val tagName: List<String> = item.tagNames ?: emptyList()
        mivoDorNameView.text = item.applicationName
        // 设置是否当前课程空间标识
        currentTagView.visibility =
            if (item.applicationId == selectedTenantId) View.VISIBLE else View.GONE
        // 设置是否公开课标识
        publicTagTextVIew.visibility =
            if (tagName.contains("公开课")) View.VISIBLE else View.GONE
        // 设置是否正式课标识
        formalTagTextVIew.visibility =
            if (tagName.contains("正式课")) View.VISIBLE else View.GONE
        // 设置是否选中
        if (item.isSelected) {
            // Rows flagged by MivoDorListCallback as the current space take this selected
            // background and show the check icon.
            mivoDorLayout.background =
                context.getDrawable(R.drawable.course_space_item_selected_bg)
            selectedStatueView.visibility = View.VISIBLE
        } else {
            mivoDorLayout.background =
                context.getDrawable(R.drawable.course_space_item_normal_bg)
            selectedStatueView.visibility = View.GONE
        }
    }

}
