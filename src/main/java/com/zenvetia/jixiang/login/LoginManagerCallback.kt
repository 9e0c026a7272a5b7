package com.zenvetia.jixiang.login

import android.content.Intent
import android.text.TextUtils
import app.net.api.AppApiService
import com.therouter.TheRouter
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.entrycommand.LoginInterceptor
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import com.zenvetia.jixiang.login.request.LoginRequestBody
import com.zenvetia.jixiang.login.response.LoginResponseBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import course.AppStorage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.ToastUtil
import userstore.UserInfoStore

/**
 * Result of a login (SMS code, one-click token, WeChat without phone): stores the session, reads
 * the user info, then opens what the account still needs (bind phone, interests, gender and
 * birthday) over the course-space chooser or main, and closes the login screens.
 */
class LoginManagerCallback(
    private val callback: LoginOperatorUtil.Companion.LoginResultCallback?,
    private val appApi: AppApiService,
    private val body: LoginRequestBody,
    private val activity: BaseActivity,
) : Callback<BaseResponse<LoginResponseBody>> {

    override fun onResponse(call: Call<BaseResponse<LoginResponseBody>>, response: Response<BaseResponse<LoginResponseBody>>) {
        val result = response.body()
        val login = result?.data
        if (!response.isSuccessful || result == null || !result.isSuccess() || login == null) {
            fail(result?.msg ?: "登录失败")
            return
        }
        onLoggedIn(login)
    }

    /** Stores the session and goes on with the user info; also used after a WeChat authorisation. */
    fun onLoggedIn(login: LoginResponseBody) {
        val store = AppStorage.store
        store.encode("user_token", login.token)
        store.encode("user_id", login.clientId)
        store.encode("user_stu_id", login.stuId)
        if (!TextUtils.isEmpty(login.applicationId)) {
            store.encode("tenant_id_str", login.applicationId)
            store.encode("course_space_info", MivoDorResponseBody(applicationName = login.applicationName, applicationId = login.applicationId))
        }
        appApi.getUserInfo().enqueue(object : Callback<BaseResponse<UserInfoResponseBody>> {
            override fun onResponse(call: Call<BaseResponse<UserInfoResponseBody>>, response: Response<BaseResponse<UserInfoResponseBody>>) {
                val info = response.body()?.data
                if (!response.isSuccessful || response.body()?.isSuccess() != true || info == null) {
                    fail(response.body()?.msg ?: "获取用户信息异常")
                    return
                }
                UserInfoStore.save(info)
                store.encode("user_bind_user_phone_success", !TextUtils.isEmpty(info.mobileEncry))
                // A command copied or linked before login switches to its course space first.
                LoginInterceptor.handleAfterLogin(activity) {
                    openNextSteps(login)
                    activity.dismissLoading()
                    callback?.onSuccess()
                }
            }

            override fun onFailure(call: Call<BaseResponse<UserInfoResponseBody>>, t: Throwable) {
                fail("获取用户信息异常")
            }
        })
    }

    override fun onFailure(call: Call<BaseResponse<LoginResponseBody>>, t: Throwable) {
        fail("网络异常，请检查网络")
    }

    private fun fail(message: String) {
        activity.dismissLoading()
        ToastUtil.show(message)
        callback?.onError(message)
    }

    /** Started bottom-up, so each step closes onto the next and the last one lands on the destination. */
    private fun openNextSteps(login: LoginResponseBody) {
        // A false flag means the account still lacks that part of its profile.
        if (!login.sexFlag || !login.birthDayFlag) {
            // SelectGenderAgeActivity goes on to the course-space chooser or main itself.
            activity.startActivity(Intent(activity, SelectGenderAgeActivity::class.java))
        } else if (AppStorage.store.decodeParcelable("course_space_info", MivoDorResponseBody::class.java) == null) {
            TheRouter.build("http://zenvetia.com/jixiang/course_choose_course_space").withBoolean("isFirstShow", true).navigation(activity)
        } else {
            TheRouter.build("http://zenvetia.com/jixiang/main").navigation(activity)
        }
        if (!login.skuFlag) {
            activity.startActivity(Intent(activity, SelectSkuActivity::class.java))
        }
        if (login.needMobile) {
            TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                .withBoolean("needMobile", true)
                .withString("unionId", body.unionId)
                .withString("headImgUrl", body.avatarUrl)
                .withString("nickName", body.nickName)
                .withString("eventSourceValue", "login")
                .navigation(activity)
        }
        BaseApplication.instance?.activities?.toList()?.forEach {
            if (it is LoginWeChatActivity || it is LoginMobileNumberActivity) it.finish()
        }
    }
}
