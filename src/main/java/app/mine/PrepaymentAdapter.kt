/*
 * Binds each prepayment deposit to an item_user_prepayment row: a title with a fixed fallback, a
 * status badge colored by depositState, the amount and currency symbol, and the pay, refund and
 * divider views. Each bind resets shared defaults before the state branch overrides them, since
 * recycled rows keep their old values.
 */
package app.mine

import android.text.TextUtils
import app.adapter.BaseOrderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.mine.response.PrepaymentResponseBody

class PrepaymentAdapter : BaseOrderAdapter(R.layout.item_user_prepayment, null) {

    init {
        PrepaymentAdapter::class.simpleName
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // A null item, or one that is not a PrepaymentResponseBody, throws here.
        val prepayment = item as PrepaymentResponseBody
        // TextUtils.isEmpty is true for null as well as for an empty string, so both show the
        // default deposit label.
        if (!TextUtils.isEmpty(prepayment.itemName)) {
            holder.setText(R.id.product_name_text_view, prepayment.itemName)
        } else {
            holder.setText(R.id.product_name_text_view, "预留名额订金")
        }

        // 颜色态
        holder.setText(R.id.tv_prepayment_status, prepayment.depositStateDesc)
            .setGone(R.id.action_divider, true)
            .setGone(R.id.tv_refund, true)
            .setText(R.id.amount_title_text_view, "实付：")
            .setGone(R.id.tv_pay, !prepayment.payFlag)

        // The defaults above hide the divider and refund button and show the paid title; the pay
        // button follows payFlag alone in every state. States not listed below keep those
        // defaults.
        when (prepayment.depositState) {
            "UNPAID" -> {
                // Unpaid deposits switch to the amount-due title and show the divider.
                holder.setBackgroundResource(R.id.tv_prepayment_status, R.drawable.order_unpaid_bg)
                    .setTextColor(R.id.tv_prepayment_status, context.resources.getColor(R.color.order_unpaid_bg))
                    .setText(R.id.amount_title_text_view, "应付：")
                    .setGone(R.id.action_divider, false)
            }

            "PAID" -> {
                // Paid deposits are the only ones that show the refund button.
                holder.setBackgroundResource(R.id.tv_prepayment_status, R.drawable.order_paid_bg)
                    .setTextColor(R.id.tv_prepayment_status, context.resources.getColor(R.color.order_paid_bg))
                    .setGone(R.id.action_divider, false)
                    .setGone(R.id.tv_refund, false)
            }

            "OCCUPIED" -> {
                holder.setBackgroundResource(R.id.tv_prepayment_status, R.drawable.order_occupied_bg)
                    .setTextColor(R.id.tv_prepayment_status, context.resources.getColor(R.color.order_occupied_bg))
            }

            "CANCELED" -> {
                holder.setBackgroundResource(R.id.tv_prepayment_status, R.drawable.order_cancel_bg)
                    .setTextColor(R.id.tv_prepayment_status, context.resources.getColor(R.color.order_cancel_bg))
            }

            "REFUNDED" -> {
                // Refunded deposits look the same as canceled ones.
                holder.setBackgroundResource(R.id.tv_prepayment_status, R.drawable.order_cancel_bg)
                    .setTextColor(R.id.tv_prepayment_status, context.resources.getColor(R.color.order_cancel_bg))
            }

            "USED" -> {
                // Used deposits take the paid look, but with no refund button or divider.
                holder.setBackgroundResource(R.id.tv_prepayment_status, R.drawable.order_paid_bg)
                    .setTextColor(R.id.tv_prepayment_status, context.resources.getColor(R.color.order_paid_bg))
            }

            "REFUNDFAILED" -> {
                holder.setBackgroundResource(R.id.tv_prepayment_status, R.drawable.order_refund_failed_bg)
                    .setTextColor(R.id.tv_prepayment_status, context.resources.getColor(R.color.order_refund_failed_bg))
            }

            "REFUNDING" -> {
                // Refunding deposits reuse the unpaid badge look.
                holder.setBackgroundResource(R.id.tv_prepayment_status, R.drawable.order_unpaid_bg)
                    .setTextColor(R.id.tv_prepayment_status, context.resources.getColor(R.color.order_unpaid_bg))
            }
        }

        // 金额和币种
        holder.setText(R.id.tv_prepayment_amount, prepayment.depositAmount)
            .setText(R.id.tv_prepayment_symbol, prepayment.currencySymbol)
    }

}
