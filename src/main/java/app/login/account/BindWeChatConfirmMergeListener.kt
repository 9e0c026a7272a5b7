/*
 * On confirm, this dialog listener resubmits the WeChat phone binding through verifyPhoneLogin
 * with 1, the value used after the user accepts a merge. Cancel does nothing.
 */
package app.login.account

import app.course.ui.ConfirmDialog
import com.zenvetia.jixiang.login.LoginBindWeChatActivity

/**
 * 微信绑定确认合并对话框监听器
 * 用于 BindWeChatCheckCallback，用户确认后以参数 1 提交绑定
 */
class BindWeChatConfirmMergeListener(
    private val activity: LoginBindWeChatActivity,
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        activity.verifyPhoneLogin(1)
    }

    override fun onCancel() {
    }
}
