/*
 * Handles the reply to a phone-binding request and, on success, chains two more requests. It first
 * fetches the user info through AppApiService.getUserInfo, then calls CourseApi.refreshSession.
 * Only after that refresh does it save the user, set the bind flag in AppStorage and finish the
 * activity. Each stage is a nested Retrofit Callback that carries the login callback and the
 * activity forward. Failures at a stage report through a toast, usually through
 * loginCallback.onError, and through a false post on the "event_bind_user_phone_success"
 * LiveEventBus channel. The final stage posts true.
 */
package com.zenvetia.jixiang.login

import android.text.TextUtils
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.ToastUtil
import userstore.UserInfoStore
import course.AppStorage
import app.net.api.AppApiService
import api.CourseApi

/**
 * First stage of the chain. loginCallback may be null; each call on it is a safe call, so in that
 * case only toasts and bus events report the outcome.
 */
class BindPhoneCallback(
    private val apiService: AppApiService,
    private val loginCallback: LoginOperatorUtil.Companion.LoginResultCallback?,
    private val userInfoService: CourseApi,
    private val activity: BaseActivity,
) : Callback<BaseResponse<Any>> {
    /**
     * Covers network or conversion failure of the bind call. It logs the throwable's message,
     * toasts and posts false, but it does not call loginCallback, unlike the other failure
     * branches.
     */
    override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
        val failureLog = "失败了${t.localizedMessage}"
        if (!TextUtils.isEmpty(failureLog)) {
            Log.e("ACME", failureLog)
        }
        ToastUtil.show("绑定失败")
        LiveEventBus.get<Boolean>("event_bind_user_phone_success").post(false)
    }

    override fun onResponse(
        call: Call<BaseResponse<Any>>,
        response: Response<BaseResponse<Any>>
    ) {
        val responseLog = "onResponse：${response.isSuccessful}"
        if (!TextUtils.isEmpty(responseLog)) {
            Log.e("ACME", responseLog)
        }
        // When isSuccessful is false the bind is reported as failed.
        if (response.isSuccessful) {
            val body = response.body()
            // A null body counts as failure, because null == true is false.
            val bindSuccess = body?.isSuccess() == true
            val callback = loginCallback
            if (bindSuccess) {
                // The bind body travels along so that a later user-info rejection can hand its msg
                // to the callback.
                val userInfoCallback =
                    BindPhoneUserInfoCallback(
                        callback,
                        userInfoService,
                        body,
                        activity,
                    )
                val userInfoCall = apiService.getUserInfo()
                userInfoCall.enqueue(
                    userInfoCallback
                )
            } else {
                // The server rejected the bind. Its msg is toasted only when present, and the
                // callback gets it or an empty string.
                body?.msg?.let { ToastUtil.show(it) }
                callback?.onError(body?.msg ?: "")
                LiveEventBus.get<Boolean>("event_bind_user_phone_success")
                    .post(false)
            }
        } else {
            // The HTTP status is outside the 2xx range, so a fixed failure message is used instead
            // of any server msg.
            ToastUtil.show("绑定失败")
            loginCallback?.onError("绑定失败")
            LiveEventBus.get<Boolean>("event_bind_user_phone_success").post(false)
        }
    }

    /**
     * Second stage. It runs only after an accepted bind and turns a successful user-info fetch
     * into a session refresh.
     */
    class BindPhoneUserInfoCallback(
        private val loginCallback: LoginOperatorUtil.Companion.LoginResultCallback?,
        private val userInfoService: CourseApi,
        private val bindResponse: BaseResponse<Any>?,
        private val activity: BaseActivity,
    ) : Callback<BaseResponse<UserInfoResponseBody>> {
        override fun onFailure(
            call: Call<BaseResponse<UserInfoResponseBody>>,
            t: Throwable
        ) {
            loginCallback?.onError("获取用户信息异常")
            ToastUtil.show("获取用户信息异常")
            LiveEventBus.get<Boolean>("event_bind_user_phone_success").post(false)
        }

        override fun onResponse(
            call: Call<BaseResponse<UserInfoResponseBody>>,
            response: Response<BaseResponse<UserInfoResponseBody>>
        ) {
            when (response.isSuccessful) {
                true -> {
                    val body = response.body()
                    // As in the first stage, a null body is treated as not successful.
                    val getUserSuccess = body?.isSuccess() == true
                    val callback = loginCallback
                    when (getUserSuccess) {
                        true -> {
                            // A success reply without data stops here, before anything is saved.
                            if (body?.data == null) {
                                ToastUtil.show("获取用户信息异常")
                                callback?.onError("获取用户信息异常")
                                return
                            }
                            // The user-info response is handed to the refresh callback, which
                            // stores it once the refresh finishes.
                            userInfoService.refreshSession().enqueue(
                                BindPhoneUserInfoUpdateCallback(
                                    callback,
                                    body,
                                    activity,
                                )
                            )
                        }

                        else -> {
                            body?.msg?.let { ToastUtil.show(it) }
                            // The toast shows the user-info msg, while the callback receives the
                            // bind response's msg, or an empty string.
                            callback?.onError(bindResponse?.msg ?: "")
                            LiveEventBus.get<Boolean>("event_bind_user_phone_success")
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
         * Final stage. onFailure and onResponse run the same steps, so the bind completes whatever
         * the refresh returns.
         */
        class BindPhoneUserInfoUpdateCallback(
            private val loginCallback: LoginOperatorUtil.Companion.LoginResultCallback?,
            private val userInfoResponse: BaseResponse<UserInfoResponseBody>,
            private val activity: BaseActivity,
        ) : Callback<BaseResponse<Unit>> {
            override fun onFailure(
                call: Call<BaseResponse<Unit>>,
                t: Throwable
            ) {
                // Order of steps: the callback hears of success first, then the user data is
                // saved, the bind flag is written, true is posted and the activity is finished.
                loginCallback?.onSuccess()
                val userInfo = userInfoResponse.data
                UserInfoStore.save(userInfo)
                AppStorage.store.encode("user_bind_user_phone_success", true)
                LiveEventBus.get<Boolean>("event_bind_user_phone_success").post(true)
                activity.finish()
            }

            override fun onResponse(
                call: Call<BaseResponse<Unit>>,
                response: Response<BaseResponse<Unit>>
            ) {
                loginCallback?.onSuccess()
                val userInfo = userInfoResponse.data
                UserInfoStore.save(userInfo)
                AppStorage.store.encode("user_bind_user_phone_success", true)
                LiveEventBus.get<Boolean>("event_bind_user_phone_success").post(true)
                activity.finish()
            }

        }

    }
}
