/*
 * Handles a tap on a list row in one of three ways, chosen by `kind`, and casts `obj` to the
 * screen that owns the list. Kind 0 reports a preview of the tapped course series and opens its
 * web page. Kind 1 toggles a SKU's selection up to a limit and keeps the next-step button's label
 * and background in step with the selected positions. Any other kind opens the detail page of the
 * tapped prepayment. The caller must pass an `obj` whose type matches `kind`, or the cast throws
 * ClassCastException.
 */
package com.zenvetia.jixiang.course

import android.view.View

import androidx.core.content.ContextCompat

import com.qingzhou.platform.R
import com.zenvetia.jixiang.login.SelectSkuActivity
import com.zenvetia.jixiang.login.response.Sku
import com.zenvetia.jixiang.mine.MyPrepaymentListActivity
import com.zenvetia.jixiang.mine.response.PrepaymentResponseBody
import com.zenvetia.jixiang.user.request.UploadReportActRequestBody
import com.zenvetia.jixiang.user.response.ExcellentCourseResponseBody
import com.therouter.TheRouter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import toast.ToastUtil

class CourseItemClickListener(private val kind: Int, private val obj: Any) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> { // NewCourseListFragment
                (obj as NewCourseListFragment).run {
                    val item = adapter.getItem(position) as ExcellentCourseResponseBody
                    val body = UploadReportActRequestBody("list-course", item.seriesId)
                    // The report's result is not used; observing with viewLifecycleOwner ties the
                    // observation to the fragment's view rather than to the fragment.
                    appActApi.reportPreviewSeriesAct(body).observe(viewLifecycleOwner) { }

                    // The route passes the course's H5 address and series name, which the web page
                    // uses as its URL and title.
                    TheRouter.build("http://zenvetia.com/jixiang/webview")
                        .withString("loadUrl", item.h5Url)
                        .withString("loadTitle", item.seriesName)
                        .navigation()
                }
            }
            1 -> { // SelectSkuActivity
                (obj as SelectSkuActivity).run {
                    // The row is read from the activity's own skuAdapter by position, not from the
                    // adapter argument.
                    val sku = skuAdapter.data[position] as Sku
                    val isSelected = sku.isSelected
                    if (!isSelected) {
                        val positions = selectedPositions
                        val size = positions.size
                        // spanCount is the selection limit here: with spanCount 3 and two
                        // selected, one more tap is accepted and the label becomes "3/3"; a fourth
                        // tap only shows the limit toast.
                        if (size < spanCount) {
                            sku.isSelected = true
                            positions.add(position)
                            // The row is redrawn only after its flag is set, so it shows the new
                            // selected state.
                            skuAdapter.notifyItemChanged(position)
                            // 更新提交按钮
                            val text = "下一步（${positions.size}/${spanCount}个）"
                            binding.btNextStep.text = text
                            val background = ContextCompat.getDrawable(this, R.drawable.login_sku_submit_selected_bg)
                            binding.btNextStep.background = background
                        } else {
                            ToastUtil.show("最多选择${spanCount}个")
                        }
                    } else {
                        sku.isSelected = false
                        val positions = selectedPositions
                        positions.remove(position)
                        // While at least one SKU stays selected, the button keeps the selected
                        // background with an updated count. When the last one is cleared, it falls
                        // back to the default background and a label showing only the limit.
                        if (positions.isNotEmpty()) {
                            // 更新提交按钮
                            val text = "下一步（${positions.size}/${spanCount}个）"
                            binding.btNextStep.text = text
                            val background = ContextCompat.getDrawable(this, R.drawable.login_sku_submit_selected_bg)
                            binding.btNextStep.background = background
                        } else {
                            val text = "下一步（最多${spanCount}个）"
                            binding.btNextStep.text = text
                            val background = ContextCompat.getDrawable(this, R.drawable.login_sku_submit_default_bg)
                            binding.btNextStep.background = background
                        }
                        // The row is redrawn after the flag and button are updated, whichever
                        // branch ran.
                        skuAdapter.notifyItemChanged(position)
                    }
                }
            }
            else -> { // MyPrepaymentListActivity
                (obj as MyPrepaymentListActivity).run {
                    val item = myPrepaymentListAdapter.data[position] as PrepaymentResponseBody
                    // depositNo, isSaas and tenantId are passed along; navigation(this) uses the
                    // activity as the launching context.
                    TheRouter.build("http://zenvetia.com/jixiang/user_prepayment_detail")
                        .withString("depositNo", item.depositNo)
                        .withBoolean("isSaas", item.isSaas)
                        .withLong("tenantId", item.tenantId)
                        .navigation(this)
                }
            }
        }
    }

}
