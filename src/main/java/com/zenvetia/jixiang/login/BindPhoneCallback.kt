package com.zenvetia.jixiang.login

import android.text.TextUtils
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import jg.b_2
import jg.d
import jg.t_2
import toast.ToastUtil
import vb.UserInfoStore
import app.net.api.AppApiService
import api.CourseApi

/**
 * Handles the bind-phone response. On success it fetches user info and then refreshes the session;
 * the later steps run only if the earlier ones succeed.
 */
class BindPhoneCallback(
    private val apiService: AppApiService,
    private val loginCallback: LoginOperatorUtil.Companion.LoginResultCallback?,
    private val userInfoService: CourseApi,
    private val activity: BaseActivity,
) : d<BaseResponse<Any>> {
    /**
     * Transport failure logs, toasts and posts false, but loginCallback is not notified.
     */
    override fun b(call: b_2<BaseResponse<Any>>, t: Throwable) {
        val failureLog = "失败了${t.localizedMessage}"
        if (!TextUtils.isEmpty(failureLog)) {
            Log.e("ACME", failureLog)
        }
        ToastUtil.show("绑定失败")
        LiveEventBus.get("event_bind_user_phone_success").post(false)
    }

    override fun c(
        call: b_2<BaseResponse<Any>>,
        response: t_2<BaseResponse<Any>>
    ) {
        val responseLog = "onResponse：${response.a()}"
        if (!TextUtils.isEmpty(responseLog)) {
            Log.e("ACME", responseLog)
        }
        // When a() is false nothing happens: no toast, no callback and no event.
        if (response.a()) {
            val body = response.b
            // A null body counts as a failed bind.
            val bindSuccess = body?.isSuccess() == true
            val callback = loginCallback
            if (bindSuccess) {
                val userInfoCallback =
                    BindPhoneUserInfoCallback(
                        callback,
                        userInfoService,
                        body,
                        activity,
                    )
                val userInfoCall = apiService.getUserInfo()
                userInfoCall.U(
                    userInfoCallback
                )
            } else {
                // The toast appears only when the server sent a message; the callback receives an
                // empty string if it did not.
                body?.msg?.let { ToastUtil.show(it) }
                callback?.onError(body?.msg ?: "")
                LiveEventBus.get("event_bind_user_phone_success")
                    .post(false)
            }
        }
    }

    /**
     * Runs only after the bind succeeded. bindResponse is kept so its message can be passed on
     * when fetching user info fails.
     */
    class BindPhoneUserInfoCallback(
        private val loginCallback: LoginOperatorUtil.Companion.LoginResultCallback?,
        private val userInfoService: CourseApi,
        private val bindResponse: BaseResponse<Any>?,
        private val activity: BaseActivity,
    ) : d<BaseResponse<UserInfoResponseBody>> {
        override fun b(
            call: b_2<BaseResponse<UserInfoResponseBody>>,
            t: Throwable
        ) {
            loginCallback?.onError("获取用户信息异常")
            ToastUtil.show("获取用户信息异常")
            LiveEventBus.get("event_bind_user_phone_success").post(false)
        }

        override fun c(
            call: b_2<BaseResponse<UserInfoResponseBody>>,
            response: t_2<BaseResponse<UserInfoResponseBody>>
        ) {
            when (response.a()) {
                true -> {
                    val body = response.b
                    val getUserSuccess = body?.isSuccess() == true
                    val callback = loginCallback
                    when (getUserSuccess) {
                        true -> {
                            // A successful response with null data is reported as an error and
                            // stops here, so no session refresh is made.
                            if (body?.data == null) {
                                ToastUtil.show("获取用户信息异常")
                                callback?.onError("获取用户信息异常")
                                return
                            }
                            userInfoService.refreshSession().U(
                                BindPhoneUserInfoUpdateCallback(
                                    callback,
                                    body,
                                    activity,
                                )
                            )
                        }

                        else -> {
                            body?.msg?.let { ToastUtil.show(it) }
                            // The callback receives the bind response's message, while the toast
                            // shows the user-info response's message.
                            callback?.onError(bindResponse?.msg ?: "")
                            LiveEventBus.get("event_bind_user_phone_success")
                                .post(false)
                        }
                    }
                }

                else -> {
                    // Nothing to do
                }
            }

        }

        /**
         * Final step. The session refresh outcome does not change the result, because failure and
         * response run the same completion.
         */
        class BindPhoneUserInfoUpdateCallback(
            private val loginCallback: LoginOperatorUtil.Companion.LoginResultCallback?,
            private val userInfoResponse: BaseResponse<UserInfoResponseBody>,
            private val activity: BaseActivity,
        ) : d<BaseResponse<Unit>> {
            /**
             * A refresh failure still completes the bind using the user info already fetched.
             */
            override fun b(
                call: b_2<BaseResponse<Unit>>,
                t: Throwable
            ) {
                loginCallback?.onSuccess()
                val userInfo = userInfoResponse.data
                UserInfoStore.save(userInfo)
                LiveEventBus.get("event_bind_user_phone_success").post(true)
                activity.finish()
            }

            override fun c(
                call: b_2<BaseResponse<Unit>>,
                response: t_2<BaseResponse<Unit>>
            ) {
                // Order: notify the callback, store the user info, post true, then finish the
                // activity.
                loginCallback?.onSuccess()
                val userInfo = userInfoResponse.data
                UserInfoStore.save(userInfo)
                LiveEventBus.get("event_bind_user_phone_success").post(true)
                activity.finish()
            }

        }

    }
}
