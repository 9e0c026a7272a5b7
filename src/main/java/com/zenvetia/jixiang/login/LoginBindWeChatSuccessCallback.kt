/*
 * Closes out a bind attempt on the bind activity. Both outcomes re-enable submit, hide loading and
 * record the result with trackBindResult. On success it also finishes the login activities held by
 * the application and posts true on the bind-success bus channel.
 */
package com.zenvetia.jixiang.login

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenvetia.jixiang.base.BaseApplication

class LoginBindWeChatSuccessCallback(
    private val activity: LoginBindWeChatActivity
) : LoginOperatorUtil.Companion.LoginResultCallback {
    override fun onSuccess() {
        activity.binding.submitButton.isEnabled = true
        activity.dismissLoading()
        // Activities are matched by substring of their simple class name. The bind activity itself
        // is finished if it appears in the application's list.
        BaseApplication.instance?.activities?.forEach {
            if (it?.javaClass?.simpleName?.contains("LoginWeChatActivity") == true ||
                it?.javaClass?.simpleName?.contains("LoginBindWeChatActivity") == true
            ) {
                it.finish()
            }
        }
        LoginBindWeChatActivity.trackBindResult(activity, true, "")
        LiveEventBus.get<Boolean>("event_bind_user_phone_success").post(true)
    }

    override fun onError(message: String) {
        activity.binding.submitButton.isEnabled = true
        activity.dismissLoading()
        LoginBindWeChatActivity.trackBindResult(activity, false, message)
    }

}
