/*
 * On confirm, submits the stored phoneNumber with true, the merge-accepted form of the call
 * ChangeMobileCheckCallback makes with false. Cancel does nothing.
 */
package app.login.account

import app.course.ui.ConfirmDialog
import com.zenvetia.jixiang.login.ChangeMobileActivity

/**
 * 换绑手机号确认对话框监听器
 */
class ChangeMobileMergeListener(
    private val activity: ChangeMobileActivity,
    private val phoneNumber: String
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        activity.submitMobileChange(phoneNumber, true)
    }

    override fun onCancel() {
    }
}
