package app.login.account

import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.ChangeMobileActivity
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import toast.ToastUtil

class UserInfoCallback(
    private val activity: ChangeMobileActivity,
) : jg.d<BaseResponse<UserInfoResponseBody>> {
    override fun c(
        call: jg.b_2<BaseResponse<UserInfoResponseBody>>,
        response: jg.t_2<BaseResponse<UserInfoResponseBody>>,
    ) {
        val body = response.b
        val userInfo = body?.data
        // Missing data counts as failure because the next step needs the user info.
        if (!response.a() || body === null || !body.isSuccess() || userInfo === null) {
            activity.dismissLoading()
            activity.binding.submitButton.isEnabled = true
            ToastUtil.show(body?.msg ?: "获取用户信息异常")
            return
        }

        // The fetched info is carried through the refresh and handed on whatever the refresh
        // result.
        activity.courseApi.value.refreshSession().U(RefreshSessionCallback(activity, userInfo))
    }

    override fun b(call: jg.b_2<BaseResponse<UserInfoResponseBody>>, t: Throwable) {
        activity.dismissLoading()
        activity.binding.submitButton.isEnabled = true
        ToastUtil.show("获取用户信息异常")
    }
}
