/*
 * Handles the confirm dialog for refunding the prepayment at one list position. Confirming sends a
 * refund request. If the server answers that a bank card is needed, it stores the position in the
 * activity and opens the refund page for a result, so MyPrepaymentListActivity.onActivityResult
 * later refreshes the row. Otherwise it fetches the deposit's new state and redraws that row at
 * once.
 */
package com.zenvetia.jixiang.mine

import com.zenvetia.jixiang.mine.request.PrepaymentStateRequestBody
import com.zenvetia.jixiang.mine.response.PrepaymentResponseBody
import com.therouter.TheRouter
import app.course.ui.ConfirmDialog
import toast.ToastUtil

class PrepaymentRefundConfirmListener(private val dialog: ConfirmDialog,
                                      private val activity: MyPrepaymentListActivity,
                                      private val response: PrepaymentResponseBody,
                                      private val index: Int): ConfirmDialog.ConfirmDialogListener {

    override fun onConfirm() {
        // Closes the dialog before the request, so it goes away whatever the outcome is.
        dialog.dismiss()
        val liveData = activity.api.refundPrepayment(PrepaymentStateRequestBody(response.depositNo, response.isSaas, response.tenantId))
        liveData.observe(activity) {
            if (it.isSuccess) {
                if (it.data != null && it.data.needCard) {
                    // Bank card details are needed, so the refund page is opened for a result
                    activity.pendingPosition = index
                    TheRouter.build("http://zenvetia.com/jixiang/user_refund_prepayment").run {
                        withString("depositNo", response.depositNo)
                        withLong("tenantId", response.tenantId)
                        // Uses the activity's request code, which onActivityResult checks before
                        // it refreshes pendingPosition.
                        navigation(activity, activity.requestCode)
                    }
                } else {
                    ToastUtil.show("申请成功")
                    val liveData = activity.api.getPrepaymentState(PrepaymentStateRequestBody(response.depositNo, response.isSaas, response.tenantId))
                    liveData.observe(activity) { response2 ->
                        if (response2.isSuccess) {
                            if (response2.data != null) {
                                // Writes into the object this listener was given and then redraws
                                // row index, so the row shows the new state only if that object is
                                // the adapter's own item.
                                response.depositState = response2.data.depositState
                                response.depositStateDesc = response2.data.depositStateDesc
                                activity.myPrepaymentListAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
