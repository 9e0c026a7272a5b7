// Stand-in for the IM UI kit's login entry (com.tencent.qcloud.tuicore.TUILogin): the kit and its
// IM service can't be had here. It checks the parameters the app server handed out and keeps the
// logged-in user; the answer is posted to the main thread as the kit does.
package com.tencent.qcloud.tuicore

import android.content.Context
import android.os.Handler
import android.os.Looper

object TUILogin {
    @JvmStatic
    var loginUser: String? = null
        private set

    @JvmStatic
    var sdkAppId: Int = 0
        private set

    @JvmStatic
    fun login(context: Context, sdkAppId: Int, userId: String?, userSig: String?, callback: TUICallback?) {
        val main = Handler(Looper.getMainLooper())
        if (sdkAppId <= 0 || userId.isNullOrEmpty() || userSig.isNullOrEmpty()) {
            main.post { callback?.onError(6017, "invalid sdkAppId, userId or userSig") }
            return
        }
        this.sdkAppId = sdkAppId
        loginUser = userId
        main.post { callback?.onSuccess() }
    }
}
