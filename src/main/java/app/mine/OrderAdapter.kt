/*
 * Binds each Order to an order_item row: it loads the cover with Glide, fills the title, status
 * and amount, then styles the status badge by orderStatus and shows each action button from the
 * order's flags. Rows are recycled, so each bind first sets defaults (the paid-amount title and a
 * hidden pay button), which the status branches then override.
 */
package app.mine

import android.widget.ImageView
import app.adapter.BaseOrderAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.mine.response.Order

class OrderAdapter : BaseOrderAdapter(R.layout.order_item, null) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // A null or non-Order item throws ClassCastException here.
        val item = item as Order
        val coverImageView = holder.getView<ImageView>(R.id.cover_image)
        with(Glide.with(context)) {
            // The load is tied to the adapter's context.
            load(item.coverImage).into(coverImageView)
        }
        // The action row ll_other_state shows if any action flag is set or protocolFlag isn't 2;
        // with protocolFlag 2 and every flag false, it is hidden.
        holder.setText(R.id.product_name_text_view, item.itemTitle)
            .setText(R.id.order_status_text_view, item.orderStatusDesc)
            .setGone(R.id.ll_other_state, !(item.appealFlag || item.appealDetailFlag || item.invoiceFlag || item.protocolFlag != 2 || item.expressFlag))
            .setText(R.id.amount_title_text_view, "实付：")
            .setText(R.id.tv_currency_symbol, item.currencySymbol)
            .setText(R.id.order_amount_text_view, item.paidAmount)
            .setGone(R.id.action_pay, true)

        // 颜色态
        when (item.orderStatus) {
            "PAID", "SIGNED", "COMPLETE" -> {
                holder.setBackgroundResource(R.id.order_status_text_view, R.drawable.order_paid_bg)
                    .setTextColor(R.id.order_status_text_view, context.resources.getColor(R.color.order_paid_bg))
            }

            "UNPAID" -> {
                // Only unpaid orders show the pay button, and they switch the amount to
                // unpaidAmount under the amount-due title.
                holder.setGone(R.id.action_pay, false)
                    .setBackgroundResource(R.id.order_status_text_view, R.drawable.order_unpaid_bg)
                    .setTextColor(R.id.order_status_text_view, context.resources.getColor(R.color.order_unpaid_bg))
                    .setText(R.id.amount_title_text_view, "应付：")
                    .setText(R.id.order_amount_text_view, item.unpaidAmount)
            }

            "UNDELIVER" -> {
                // Orders not yet delivered reuse the unpaid badge look.
                holder.setBackgroundResource(R.id.order_status_text_view, R.drawable.order_unpaid_bg)
                    .setTextColor(R.id.order_status_text_view, context.resources.getColor(R.color.order_unpaid_bg))
            }

            "DELIVERED", "PRODCHANGED" -> {
                // Delivered and product-changed orders pair the shipped background with the
                // occupied text color.
                holder.setBackgroundResource(R.id.order_status_text_view, R.drawable.order_shipped_bg)
                    .setTextColor(R.id.order_status_text_view, context.resources.getColor(R.color.order_occupied_bg))
            }

            "FREEZED", "EXPIRED", "CANCELED" -> {
                holder.setBackgroundResource(R.id.order_status_text_view, R.drawable.order_terminated_bg)
                    .setTextColor(R.id.order_status_text_view, context.resources.getColor(R.color.order_refund_failed_bg))
            }

            "REPEALED", "STUCHANGED", "REVOKED" -> {
                holder.setBackgroundResource(R.id.order_status_text_view, R.drawable.order_cancel_bg)
                    .setTextColor(R.id.order_status_text_view, context.resources.getColor(R.color.order_cancel_bg))
            }
            else -> {

            }
        }

        // 物流信息
        holder.setGone(R.id.tv_express, !item.expressFlag)

        // 申请售后
        holder.setGone(R.id.tv_appeal, !item.appealFlag)

        // 售后详情
        holder.setGone(R.id.tv_appeal_detail, !item.appealDetailFlag)
        // The after-sales labels are set on every bind, whatever the flags are.
        holder.setText(R.id.tv_appeal, "申请售后")
        holder.setText(R.id.tv_appeal_detail, "售后详情")

        // 开具发票
        holder.setGone(R.id.tv_invoice, !item.invoiceFlag)

        // 0：签署学习协议；1：查看学习协议
        when (item.protocolFlag) {
            0 -> {
                holder.setGone(R.id.tv_sign_agreement, false)
                    .setGone(R.id.tv_show_agreement, true)
            }

            1 -> {
                holder.setGone(R.id.tv_show_agreement, false)
                    .setGone(R.id.tv_sign_agreement, true)
            }

            else -> {
                // Any other value, including 2, hides both agreement buttons; a value such as 3
                // still keeps the action row visible because of the check above.
                holder.setGone(R.id.tv_sign_agreement, true)
                    .setGone(R.id.tv_show_agreement, true)
            }
        }
    }

}
