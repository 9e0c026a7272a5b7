/*
 * Collects the bank-card details needed to refund one deposit: account name, bank name, card
 * number and branch, read from four text views. The bank name is not typed; tapping its field
 * fetches a list of bank names and lets the user pick one in a single-choice dialog. Submitting
 * hands the four views and the activity to RefundPrepaymentSubmitListener.
 */
package com.zenvetia.jixiang.mine

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity
import kotlin.jvm.internal.Ref
import app.mine.DialogOptionClickListener
import app.mine.DismissDialogListener
import app.mine.IndexSelectListener
import network.ServiceFactory
import api.PrepaymentApi

class MyRefundPrepaymentActivity : BaseTitleActivity() {

    val api = ServiceFactory.create(PrepaymentApi::class.java, "https://api-app.example/")

    @JvmField var mDepositNo = ""

    @JvmField var tenantId = 0L

    var bankName = ""

    override fun getPageTitle(): String = "退款信息"

    override fun getContentLayoutId(): Int = R.layout.activity_my_refund_prepayment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val nameTv = findViewById<TextView>(R.id.et_input_name)
        val bankNameTv = findViewById<TextView>(R.id.tv_input_bank_name)
        val bankNumberTv = findViewById<TextView>(R.id.et_input_bank_number)
        val bankDepositTv = findViewById<TextView>(R.id.et_input_bank_deposit)
        // Each tap sends a new bank list request and adds another observer, so each response opens
        // its own dialog.
        bankNameTv.setOnClickListener { showBankList(this, bankNameTv) }
        val submitTv = findViewById<TextView>(R.id.tv_submit)
        submitTv.setOnClickListener(RefundPrepaymentSubmitListener(nameTv, bankNameTv, bankNumberTv, bankDepositTv, this))
    }

    companion object {

        private fun showBankList(context: MyRefundPrepaymentActivity, bankNameTv: TextView) {
            val liveData = context.api.getBankList()
            liveData.observe(context) { response ->
                if (response.isSuccess) {
                    // A failed or empty response shows nothing.
                    if (!response.data.isNullOrEmpty()) {
                        // Mutable holders shared with the listeners: IndexSelectListener writes
                        // the checked index and DialogOptionClickListener reads it together with
                        // the dialog. The listeners are built before the dialog exists, so the
                        // holder is filled in afterwards.
                        val dialog = Ref.ObjectRef<AlertDialog>()
                        val index = Ref.IntRef()

                        // Single-choice list of bank names, first entry checked
                        dialog.element = AlertDialog.Builder(context)
                            .setTitle("选择银行名称")
                            .setSingleChoiceItems(response.data.toTypedArray(), 0, IndexSelectListener(index))
                            .setPositiveButton("确定", DialogOptionClickListener(bankNameTv, response, index, dialog))
                            .setNegativeButton("取消", DismissDialogListener(dialog))
                            .create()

                        // getButton returns the dialog's buttons only after show, so the button
                        // colors must be set after this call.
                        dialog.element.show()
                        dialog.element.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.FF3484FE))
                        dialog.element.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.FF333333))
                    }
                }
            }
        }
    }
}
