/*
 * Handles the buttons of a logout confirmation dialog. Confirm calls the fragment's logout API and
 * observes the reply for the fragment's view lifecycle. Cancel only closes the dialog.
 */
package com.zenvetia.jixiang.mine

import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.base.BaseResponse
import com.therouter.TheRouter

import course.AppStorage

import app.course.ui.ConfirmDialog

internal class LogoutDialogListener(private val fragment: MineFragment, private val dialog: ConfirmDialog): ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        fragment.userApi.logout().observe(fragment.viewLifecycleOwner, FunctionObserver { t ->
            run {
                // The cast is needed because the observer's value is untyped here. On success,
                // activities are closed and stored user data is cleared before routing to the
                // login page.
                if ((t as BaseResponse<*>).isSuccess) {
                    // 全局退出
                    BaseApplication.instance?.finishAllActivities()
                    // 清除缓存
                    AppStorage.clearUserData()
                    // 点击确认按钮处理逻辑
                    TheRouter.build("http://zenvetia.com/jixiang/login_we_chat")
                        .navigation()
                }
            }
            // Runs after every reply, so the dialog closes whether or not logout succeeded.
            dialog.dismiss()
        })
    }
    override fun onCancel() {
        dialog.dismiss()
    }
}
