/*
 * Confirm listener for BindWeChatMergeCheckCallback: confirming calls bindPhoneNumber, the same
 * call the no-merge path makes, and cancelling leaves the binding undone.
 */
package app.login.account

import app.course.ui.ConfirmDialog
import com.zenvetia.jixiang.login.LoginBindWeChatActivity

/**
 * 微信绑定合并确认对话框监听器
 * 用于 BindWeChatMergeCheckCallback，用户确认后绑定手机号
 */
class BindWeChatSkipMergeListener(
    private val activity: LoginBindWeChatActivity,
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        activity.bindPhoneNumber()
    }

    override fun onCancel() {
    }
}
