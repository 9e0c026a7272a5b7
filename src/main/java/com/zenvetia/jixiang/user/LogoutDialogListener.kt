/*
 * Drives a logout confirmation dialog: confirming calls the logout API and, on success, closes
 * every activity, clears stored user data and opens the login route, while cancelling only
 * dismisses the dialog.
 */
package com.zenvetia.jixiang.user

import app.net.api.AppApiService
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.base.BaseResponse
import com.therouter.TheRouter
import course.AppStorage
import app.course.ui.ConfirmDialog

class LogoutDialogListener(
    private val apiService: AppApiService,
    private val activity: UserSettingActivity,
    private val dialog: ConfirmDialog
) : ConfirmDialog.ConfirmDialogListener {


    override fun onConfirm() {
        apiService.logout().observe(activity, UserSettingActivity.FunctionObserver { o ->
            val baseResponse = (o as BaseResponse<*>)
            if (baseResponse.isSuccess) {
                BaseApplication.instance?.finishAllActivities()
                AppStorage.clearUserData()
                TheRouter.build("http://zenvetia.com/jixiang/login_we_chat").navigation(activity)
            }
            // Dismisses even when the response reports failure, leaving the user logged in.
            dialog.dismiss()
        })
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
