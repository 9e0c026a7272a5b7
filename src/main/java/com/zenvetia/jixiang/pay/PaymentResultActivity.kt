/*
 * Shows the outcome of a payment. The result fields come from TheRouter injection or, when all
 * three are still unset, from the isSuccess, payReason and depositNo query parameters of the
 * intent's data URI. On create it closes any open cashier activity. It then renders either
 * success, also posting an event_web_reload event, or failure with the reason and, when present, a
 * copyable deposit number. A new intent clears the fields and renders again.
 */
package com.zenvetia.jixiang.pay

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.entry.ActionClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.therouter.TheRouter

class PaymentResultActivity : BaseTitleActivity() {
    override fun getPageTitle() = "支付结果"

    override fun getContentLayoutId() = R.layout.activity_payment_result

    @JvmField var isSuccess: Boolean? = null

    private lateinit var statusImage: ImageView

    private lateinit var statusText: TextView

    private lateinit var reasonText: TextView

    private lateinit var failLayout: LinearLayout

    lateinit var depositNoText: TextView

    @JvmField var payReason = ""

    @JvmField var depositNo = ""

    private fun parseIntent() {
        TheRouter.inject(this)
        // The URI is read only when injection set none of the three fields, so injected values are
        // not overridden; isSuccess falls back to false when its parameter is absent.
        if (isSuccess == null && TextUtils.isEmpty(payReason) && TextUtils.isEmpty(depositNo)) {
            intent?.let { intent ->
                intent.data?.let { uri ->
                    isSuccess = uri.getBooleanQueryParameter("isSuccess", false)
                    payReason = uri.getQueryParameter("payReason") ?: ""
                    depositNo =uri.getQueryParameter("depositNo") ?: ""
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusImage = findViewById(R.id.iv_pay_status)
        statusText = findViewById(R.id.tv_pay_status)
        reasonText = findViewById(R.id.tv_pay_reason)
        failLayout = findViewById(R.id.ll_fail)
        depositNoText = findViewById(R.id.tv_depositNo)
        parseIntent()
        // Any tracked activity whose class name contains CheckoutCounterActivity (the cashier that
        // opened this page) is finished.
        BaseApplication.instance?.activities?.forEach {
            if (it?.javaClass?.simpleName?.contains("CheckoutCounterActivity") == true) {
                it.finish()
            }
        }

        showResult()
        // Swaps the title bar's back icon for a close icon.
        backIcon.setImageDrawable(getDrawable(R.mipmap.common_close_black_ic))
    }

    private fun showResult() {
        // Hidden first so that a second render, for a success or for a failure without a deposit
        // number, does not leave the block from an earlier failure showing.
        failLayout.visibility = View.GONE
        if (isSuccess == true) {
            // 支付成功
            statusImage.setImageDrawable(getDrawable(R.mipmap.pay_success_ic))
            statusText.text = "支付成功!"
            reasonText.text = "在我的订单里查看详情"
            // Posts an empty string on event_web_reload so that its observers can reload.
            LiveEventBus.get<String>("event_web_reload").post("")
        } else {
            // 支付失败
            statusImage.setImageDrawable(getDrawable(R.mipmap.pay_fail_ic))
            statusText.text = "支付失败!"
            reasonText.text = payReason
            // The deposit number and its copy button are shown only when depositNo is non-empty.
            if (!TextUtils.isEmpty(depositNo)) {
                failLayout.visibility = View.VISIBLE
                depositNoText.text = depositNo
                findViewById<TextView>(R.id.tv_copy).setOnClickListener(ActionClickListener(this, 8))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Replaces the stored intent so parseIntent reads the new one. The views are
            // updated from the new values.
            setIntent(intent)
            // Cleared so that parseIntent's all-unset check can pass and the new URI is read.
            isSuccess = null
            payReason = ""
            depositNo = ""
            parseIntent()
            showResult()
        }
    }
}
