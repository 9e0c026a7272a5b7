package com.zenvetia.jixiang.login

import app.course.ui.ConfirmDialog
import app.login.account.OneClickAuthDialogListener
import app.login.account.OneClickLoginConfig
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.request.BindMobileRequestBody
import com.zenvetia.jixiang.login.response.CheckMobileMergeResponseBody
import network.ServiceFactory
import api.CourseApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.ToastUtil

/**
 * Merge check of a one-click token. When the number already belongs to another account the user
 * confirms the merge first (cancel quits the auth page); then [proceed] runs with confirmMerge 1 or 0.
 */
abstract class OneClickMergeHandler(private val activity: BaseActivity) : Callback<BaseResponse<CheckMobileMergeResponseBody>> {
    abstract fun proceed(confirmMerge: Int)

    override fun onResponse(call: Call<BaseResponse<CheckMobileMergeResponseBody>>, response: Response<BaseResponse<CheckMobileMergeResponseBody>>) {
        val body = response.body()
        if (!response.isSuccessful || body == null || !body.isSuccess()) {
            ToastUtil.show(body?.msg ?: "校验失败")
            return
        }
        if (body.data?.needMerge == 1) {
            with(ConfirmDialog(activity)) {
                setDialogContent("", "该手机号已绑定其他微信，继续后，课程、订单等数据将合并且不可撤销，确认继续吗？", "继续", "取消")
                listener = OneClickAuthDialogListener(activity) { proceed(1) }
                show()
            }
        } else {
            proceed(0)
        }
    }

    override fun onFailure(call: Call<BaseResponse<CheckMobileMergeResponseBody>>, t: Throwable) {
        ToastUtil.show("校验失败")
    }
}

/** A WeChat account waiting for a phone logs in with the one-click token (the server binds it). */
class MobileLoginTokenHandler(private val activity: BaseActivity, private val token: String) : OneClickMergeHandler(activity) {
    override fun proceed(confirmMerge: Int) {
        LoginOperatorUtil.loginWithOneClickToken(token, activity, null)
    }
}

/** A logged-in account binds the one-click number. */
class BindMobileTokenHandler(
    private val token: String,
    private val activity: BaseActivity,
    private val config: OneClickLoginConfig,
) : OneClickMergeHandler(activity) {
    override fun proceed(confirmMerge: Int) {
        val body = BindMobileRequestBody()
        body.loginToken = token
        body.confirmMerge = confirmMerge
        val courseApi = ServiceFactory.create(CourseApi::class.java, LoginOperatorUtil.BASE_URL, 30L)
        LoginOperatorUtil.loginApi().bindMobile(body)
            .enqueue(BindPhoneCallback(LoginOperatorUtil.appApi(), OneClickQuitListener(activity), courseApi, activity))
    }
}
