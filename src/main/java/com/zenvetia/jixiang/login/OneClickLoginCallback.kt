/*
 * On one-click success, closes the SDK's authorization page through GenAuthnHelper. It then
 * finishes each activity in the application's list whose simple class name contains
 * LoginWeChatActivity or LoginBindWeChatActivity. onError does nothing.
 */
package com.zenvetia.jixiang.login

import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseApplication

class OneClickLoginCallback(
    private val activity: BaseActivity
) : LoginOperatorUtil.Companion.LoginResultCallback {
    override fun onSuccess() {
        GenAuthnHelper.getInstance(activity).quitAuthActivity()
        BaseApplication.instance?.activities?.forEach {
            if (it?.javaClass?.simpleName?.contains("LoginWeChatActivity") == true) {
                it.finish()
            }
            if (it?.javaClass?.simpleName?.contains("LoginBindWeChatActivity") == true) {
                it.finish()
            }
        }
    }

    override fun onError(message: String) {
    }

}
