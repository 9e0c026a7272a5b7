package com.zenvetia.jixiang.login

import android.app.Activity
import android.content.Context
import android.widget.TextView
import app.login.account.AuthQuitClickListener
import app.login.account.OneClickLoginConfig
import app.login.account.PhoneTokenListener
import app.login.account.SkipBindClickListener
import app.net.api.AppApiService
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.view.GenAuthThemeConfig
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.request.CheckMobileMergeRequestBody
import com.zenvetia.jixiang.login.request.LoginRequestBody
import com.zenvetia.jixiang.login.response.CheckMobileMergeResponseBody
import course.AppStorage
import kotlin.jvm.internal.Ref
import login.api.LoginApi
import network.ServiceFactory
import retrofit2.Callback

/**
 * Operator one-click login and bind: pre-fetch, the SDK's auth page, and the requests made with its
 * token.
 */
class LoginOperatorUtil {

    enum class OneClickScene { LOGIN, BIND_MOBILE, WECHAT_PENDING_BIND }

    companion object {
        const val BASE_URL = "https://api-app.example/"
        private const val OPERATOR_APP_ID = "300012345678"
        private const val OPERATOR_APP_KEY = "one_click_app_key"

        /** loginType of a login with an operator token (1 is SMS code, 5 WeChat without phone). */
        const val LOGIN_TYPE_ONE_CLICK = 2

        interface LoginResultCallback {
            fun onSuccess()
            fun onError(message: String)
        }

        /** Pre-fetch result: canLogin when one-click login is possible on this device. */
        interface PhoneInfoCallback {
            fun onResult(errMsg: String, canLogin: Boolean)
        }

        fun loginApi(): LoginApi = ServiceFactory.create(LoginApi::class.java, BASE_URL, 30L)

        fun appApi(): AppApiService = ServiceFactory.create(AppApiService::class.java, BASE_URL, 30L)

        fun prefetchPhoneInfo(context: Context, callback: PhoneInfoCallback) {
            GenAuthnHelper.getInstance(context).getPhoneInfo(OPERATOR_APP_ID, OPERATOR_APP_KEY, PhoneTokenListener(callback))
        }

        fun startOneClickLogin(activity: BaseActivity, config: OneClickLoginConfig) {
            val helper = GenAuthnHelper.getInstance(activity)
            val authActivity = Ref.ObjectRef<Activity?>()
            val isBinding = config.scene != OneClickScene.LOGIN
            helper.setAuthThemeConfig(
                GenAuthThemeConfig.Builder()
                    .setGenCheckBoxListener(OneClickCheckBoxListener())
                    .setLogBtnClickListener(OneClickLoginClickListener(authActivity, isBinding))
                    .build()
            )
            helper.setPageInListener(OneClickLoginPageInListener(activity))
            // On a login or bind page the other ways are right under the auth page.
            val onLoginPage = activity is LoginWeChatActivity || activity is LoginMobileNumberActivity || activity is LoginBindWeChatActivity
            helper.addAuthRegistViewConfig("other_way", TextView(activity).apply {
                text = if (isBinding) "其他手机号绑定" else "其他方式登录"
                setOnClickListener(AuthQuitClickListener(activity, config.onOtherTypeLoginClick, onLoginPage, isBinding))
            })
            val onWxLoginClick = config.onWxLoginClick
            if (onWxLoginClick != null) {
                helper.addAuthRegistViewConfig("wx_login", TextView(activity).apply {
                    text = "微信登录"
                    setOnClickListener(LoginDialogClickListener(1, activity, onWxLoginClick))
                })
            } else {
                helper.removeAuthRegistViewConfig("wx_login")
            }
            val info = config.weChatBindingInfo
            if (info != null && info.allowSkipBinding) {
                helper.addAuthRegistViewConfig("skip_bind", TextView(activity).apply {
                    text = "跳过"
                    setOnClickListener(SkipBindClickListener(activity, info.unionId, info.headImgUrl, info.nickName))
                })
            } else {
                helper.removeAuthRegistViewConfig("skip_bind")
            }
            helper.loginAuth(OPERATOR_APP_ID, OPERATOR_APP_KEY, OneClickTokenListener(activity, config, authActivity))
        }

        fun loginWithOneClickToken(token: String, activity: BaseActivity, callback: LoginResultCallback?) {
            val body = LoginRequestBody(LOGIN_TYPE_ONE_CLICK, AppStorage.store.decodeString("tenant_id_str", null))
            body.loginToken = token
            if (activity is LoginBindWeChatActivity) {
                body.unionId = activity.unionId
                body.avatarUrl = activity.avatarUrl
                body.nickName = activity.nickName
            }
            loginApi().login(body).enqueue(LoginManagerCallback(callback ?: OneClickLoginCallback(activity), appApi(), body, activity))
        }

        fun checkMobileMerge(
            activity: BaseActivity,
            authActivity: Activity?,
            token: String,
            handler: Callback<BaseResponse<CheckMobileMergeResponseBody>>,
        ) {
            loginApi().checkMobileMerge(CheckMobileMergeRequestBody(loginToken = token)).enqueue(handler)
        }
    }
}
