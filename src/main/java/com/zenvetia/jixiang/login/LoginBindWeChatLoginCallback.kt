/*
 * Ends a bind attempt on the bind activity for either outcome. It re-enables the submit button,
 * hides loading and records the result with trackBindResult, passing the message only on error.
 */
package com.zenvetia.jixiang.login

class LoginBindWeChatLoginCallback(
    private val activity: LoginBindWeChatActivity
) : LoginOperatorUtil.Companion.LoginResultCallback {
    override fun onSuccess() {
        activity.binding.submitButton.isEnabled = true
        activity.dismissLoading()
        LoginBindWeChatActivity.trackBindResult(activity, true, "")
    }

    override fun onError(message: String) {
        activity.binding.submitButton.isEnabled = true
        activity.dismissLoading()
        LoginBindWeChatActivity.trackBindResult(activity, false, message)
    }

}
