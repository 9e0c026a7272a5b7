/*
 * Passes a phone-info check result to the login screen: it sets the screen's login type to 1 on
 * success or 2 otherwise, broadcasts that type on the event bus and hides loading.
 */
package com.zenvetia.jixiang.login

import com.jeremyliao.liveeventbus.LiveEventBus

class CmccLoginCallback(private val activity: LoginWeChatActivity):
    LoginOperatorUtil.Companion.PhoneInfoCallback
{
    override fun onResult(errMsg: String, success: Boolean) {
        activity.loginType = if(success){
            1
        } else {
            2
        }
        LiveEventBus.get<Int>("event_cmcc_status")
            .post(activity.loginType)
        activity.dismissLoading()
    }
}
