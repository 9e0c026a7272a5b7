/*
 * Logs the result of opening the one-click auth page and picks a fallback for most result codes.
 */
package com.zenvetia.jixiang.login

import android.text.TextUtils
import android.util.Log
import com.cmic.gen.sdk.view.GenLoginPageInListener
import com.zenvetia.jixiang.base.BaseActivity
import com.therouter.router.Navigator
import toast.ToastUtil

class OneClickLoginPageInListener(
    private val activity: BaseActivity
) : GenLoginPageInListener {
    override fun onLoginPageInComplete(resultCode: String?) {
        val pageInLog = "onLoginPageInComplete: $resultCode"
        if (!TextUtils.isEmpty(pageInLog)) {
            Log.d("ACME", pageInLog)
        }
        val code = resultCode
        // Result code 200087 ends handling after the log, with no toast or navigation.
        if (code == "200087") {
            return
        }
        // Any other code, including null, lands here. The mobile-number and bind activities keep
        // the user on the page with a prompt to type the number, and any other activity opens the
        // WeChat login route and finishes.
        when (activity) {
            is LoginMobileNumberActivity -> {
                ToastUtil.show("一键登录初始化失败，请输入手机号登录")
            }

            is LoginBindWeChatActivity -> {
                ToastUtil.show("一键绑定初始化失败，请输入手机号绑定")
            }

            else -> {
                Navigator("http://zenvetia.com/jixiang/login_we_chat").navigation(activity)
                activity.finish()
            }
        }
    }

}
