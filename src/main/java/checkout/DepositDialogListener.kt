package checkout

import android.view.View
import app.course.ui.ConfirmDialog
import com.zenvetia.jixiang.pay.CheckoutCounterActivity
import com.zenvetia.jixiang.pay.response.DepositPayBankBody

/** Split-payment notice of a deposit order: pays one slice, the channel's limit. */
class DepositDialogListener(
    private val dialog: ConfirmDialog,
    private val activity: CheckoutCounterActivity,
    private val payType: String,
    private val bankBody: DepositPayBankBody
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.submitDepositOrder(payType, bankBody, bankBody.payMaxLimitAmount)
    }
}
