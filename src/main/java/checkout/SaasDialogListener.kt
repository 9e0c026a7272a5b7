package checkout

import android.view.View
import app.course.ui.ConfirmDialog
import com.zenvetia.jixiang.pay.CheckoutCounterActivity
import com.zenvetia.jixiang.pay.response.SaasDepositPayBank

/** Split-payment notice of a SaaS order: pays one slice, the channel's single-pay limit. */
class SaasDialogListener(
    private val dialog: ConfirmDialog,
    private val activity: CheckoutCounterActivity,
    private val payType: String,
    private val bankBody: SaasDepositPayBank
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.submitSaasOrder(payType, bankBody, bankBody.paySingleLimitAmount)
    }
}
