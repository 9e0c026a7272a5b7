/*
 * Receives the one-click SDK's token result and routes it by the configured scene. The JSON is
 * logged without its token, then parsed with Gson into MobilePhoneInfoBody. A resultCode of 103000
 * sends the token either to a one-click login or to a mobile-merge check with a scene-specific
 * handler. Other codes, except 200020, are sent to CrashReport and use the same fallback as the
 * page-in listener. A null JSON object is only logged by code.
 */
package com.zenvetia.jixiang.login

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.cmic.gen.sdk.auth.GenTokenListener
import com.zenvetia.jixiang.base.BaseActivity
import com.tencent.bugly.crashreport.CrashReport
import com.therouter.router.Navigator
import app.login.account.OneClickLoginConfig
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import toast.ToastUtil
import course.JsonUtil

class OneClickTokenListener(
    private val activity: BaseActivity,
    private val loginType: OneClickLoginConfig,
    private val activityRef: Ref.ObjectRef<Activity?>
) : GenTokenListener {
    override fun onGetTokenComplete(code: Int, jsonObject: JSONObject?) {
        val completeLog = "onGetTokenComplete: $code"
        if (!TextUtils.isEmpty(completeLog)) {
            Log.d("ACME", completeLog)
        }
        if (jsonObject != null) {
            // The token is left out of the log
            val phoneInfoLog = "getPhoneInfo: ${JSONObject(jsonObject.toString()).apply { remove("token") }}"
            if (!TextUtils.isEmpty(phoneInfoLog)) {
                Log.d("ACME", phoneInfoLog)
            }
            // Parsing the original string keeps the token available for the handlers below.
            val info = JsonUtil.gson.fromJson(jsonObject.toString(), MobilePhoneInfoBody::class.java)
            val isSuccess = info.resultCode == "103000"
            if (isSuccess) {
                when (loginType.scene) {
                    LoginOperatorUtil.OneClickScene.LOGIN -> {
                        // Plain login passes null as the last argument.
                        LoginOperatorUtil.loginWithOneClickToken(
                            info.token, activity, null,
                        )
                    }

                    LoginOperatorUtil.OneClickScene.WECHAT_PENDING_BIND -> {
                        // Both bind scenes call checkMobileMerge with the activity captured at
                        // click time, which may be null. They differ only in the handler that
                        // receives the token.
                        LoginOperatorUtil.checkMobileMerge(
                            activity, activityRef.element, info.token,
                            MobileLoginTokenHandler(
                                activity,
                                info.token,
                            )
                        )
                    }

                    LoginOperatorUtil.OneClickScene.BIND_MOBILE -> {
                        LoginOperatorUtil.checkMobileMerge(
                            activity,
                            activityRef.element,
                            info.token,
                            BindMobileTokenHandler(info.token, activity, loginType),
                        )
                    }
                }
            } else {
                // With this code, handling ends quietly, with no crash report or fallback.
                if (info.resultCode == "200020") {
                    return
                }
                val exception = Throwable("一键登录失败:code ${info.resultCode} ")
                // The failure is reported as a caught exception, so the result code is recorded
                // without the app crashing.
                CrashReport.postCatchedException(exception)
                // Mobile-number and bind activities stay open with a prompt to enter the number by
                // hand; any other activity switches to the WeChat login route.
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
    }
}
