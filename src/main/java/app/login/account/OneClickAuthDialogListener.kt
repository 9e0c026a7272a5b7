/*
 * Bridges a ConfirmDialog to the one-click login screen: confirm runs the supplied confirmAction,
 * and cancel closes the number-auth page through GenAuthnHelper for the given activity.
 */
package app.login.account

import app.course.ui.ConfirmDialog
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.zenvetia.jixiang.base.BaseActivity

/**
 * OneClickAuthDialog 监听器
 */
class OneClickAuthDialogListener(
    private val activity: BaseActivity,
    private val confirmAction: () -> Unit,
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        confirmAction.invoke()
    }

    override fun onCancel() {
        // 退出号码认证页
        GenAuthnHelper.getInstance(activity).quitAuthActivity()
    }
}
