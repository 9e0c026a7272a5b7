/*
 * Second step after a course-space switch: it receives the user-info reply. On success it saves
 * the user info through UserInfoStore and stores a MivoDorResponseBody built from the earlier
 * login response under "course_space_info". It then finishes all activities and opens the main
 * route, attaching whichever router bodies are non-null. The loading dialog is dismissed first on
 * every response. Every failure ends with a toast and no navigation.
 */
package app.entry

import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.course.CommandCourseRouterBody
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import com.zenvetia.jixiang.login.response.LoginResponseBody
import com.zenvetia.jixiang.pay.CommandPayRouterBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.therouter.TheRouter
import course.AppStorage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import logging.LogHelper
import toast.ToastUtil
import userstore.UserInfoStore

/**
 * 用户信息刷新回调
 *
 * @param loginResponse 登录响应
 * @param courseRouterBody 原课程路由参数
 * @param payRouterBody 原支付路由参数
 */
internal class UserInfoRefreshCallback(
    private val activity: BaseActivity,
    private val loginResponse: BaseResponse<LoginResponseBody>,
    private val courseRouterBody: CommandCourseRouterBody?,
    private val payRouterBody: CommandPayRouterBody?
) : Callback<BaseResponse<UserInfoResponseBody>> {

    /**
     * Credentials stored by ChangeMivoDorCallback are kept; only the dialog closes and a toast
     * shows.
     */
    override fun onFailure(call: Call<BaseResponse<UserInfoResponseBody>>, t: Throwable) {
        activity.loadingDialog?.dismiss()
        ToastUtil.show("网络异常，获取用户信息异常")
    }

    override fun onResponse(
        call: Call<BaseResponse<UserInfoResponseBody>>,
        response: Response<BaseResponse<UserInfoResponseBody>>
    ) {
        // Dismissed before the result is checked, so success, business failure and HTTP failure
        // all close it.
        activity.loadingDialog?.dismiss()
        if (response.isSuccessful) {
            val body = response.body()
            LogHelper.info(TAG, "base entry refreshUserInfo response success=${body?.isSuccess() == true}, hasData=${body?.data != null}")

            if (body?.isSuccess() == true) {
                // A success reply with no data shows the server message and skips storing,
                // finishing and navigation.
                if (body.data == null) {
                    ToastUtil.show(body.msg ?: "网络异常，获取用户信息异常")
                    return
                }

                UserInfoStore.save(body.data)

                // loginResponse.data is non-null: ChangeMivoDorCallback creates this callback
                // only after checking it.
                val applicationId = loginResponse.data!!.applicationId
                val applicationName = loginResponse.data!!.applicationName
                // The stored course space takes its name and code from the login response;
                // bundleId is fixed.
                val mivoDorResponse = MivoDorResponseBody(
                    applicationName = applicationName,
                    applicationId = applicationId,
                    bundleId = "com.example.platform",
                )
                // Stored only after the user info is saved, so a failed user-info reply leaves the
                // previous course_space_info unchanged.
                AppStorage.store.encode("course_space_info", mivoDorResponse)

                // Called after both stores are written and before the main route is built.
                BaseApplication.instance?.finishAllActivities()

                TheRouter.build("http://zenvetia.com/jixiang/main")
                    .apply {
                        // Either body, both or neither may be attached; only non-null ones become
                        // parcelable extras.
                        courseRouterBody?.let {
                            withParcelable("courseRouterBody", it)
                        }
                        payRouterBody?.let {
                            withParcelable("payRouterBody", it)
                        }
                        // The log reports "pay" whenever courseRouterBody is null, including when
                        // payRouterBody is null too.
                        LogHelper.info(TAG, "base entry changeMivoDor navigateMain type=${if (courseRouterBody != null) "course" else "pay"}")
                    }.navigation()
            } else {
                ToastUtil.show(body?.msg ?: "网络异常，获取用户信息异常")
            }
        } else {
            ToastUtil.show("网络异常，获取用户信息异常")
        }
    }

    private companion object {
        const val TAG: String = "EntryCommand"
    }
}
