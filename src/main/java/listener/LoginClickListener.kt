/*
 * Shows a logout confirmation dialog for the account-setting click with code 4, and hands the
 * confirm button to LogoutDialogListener.
 */
package listener

import android.view.View
import app.course.ui.ConfirmDialog
import app.net.api.AppApiService
import com.zenvetia.jixiang.user.LogoutDialogListener
import com.zenvetia.jixiang.user.UserSettingActivity

/**
 * Account-setting clicks: 4 is "quit", which asks for confirmation; confirming logs out through
 * user.LogoutDialogListener.
 */
class LoginClickListener(
    private val code: Int,
    private val activity: UserSettingActivity,
    private val apiService: AppApiService
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other code is ignored.
        if (code == 4) {
            val dialog = ConfirmDialog(activity)
            // The title is left empty, so the dialog shows only the question and the two buttons.
            dialog.setDialogContent("", "确定退出当前账号吗？", "确定", "取消")
            // The listener gets this dialog so it can act on it when a button is pressed.
            dialog.listener = LogoutDialogListener(apiService, activity, dialog)
            dialog.show()
        }
    }
}
