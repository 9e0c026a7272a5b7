/*
 * Handles the user-info reply after a successful mobile change. On success it passes the info to
 * RefreshSessionCallback and starts the session refresh. On any failure it closes loading,
 * re-enables the button and shows a toast.
 */
package app.login.account

import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.ChangeMobileActivity
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import toast.ToastUtil

class UserInfoCallback(
    private val activity: ChangeMobileActivity,
) : retrofit2.Callback<BaseResponse<UserInfoResponseBody>> {
    override fun onResponse(
        call: retrofit2.Call<BaseResponse<UserInfoResponseBody>>,
        response: retrofit2.Response<BaseResponse<UserInfoResponseBody>>,
    ) {
        val body = response.body()
        val userInfo = body?.data
        // A successful reply with null data also counts as a failure, because
        // RefreshSessionCallback needs a non-null UserInfoResponseBody.
        if (!response.isSuccessful || body === null || !body.isSuccess() || userInfo === null) {
            activity.dismissLoading()
            activity.binding.btConfirmChange.isEnabled = true
            ToastUtil.show(body?.msg ?: "获取用户信息异常")
            return
        }

        activity.courseApi.value.refreshSession().enqueue(RefreshSessionCallback(activity, userInfo))
    }

    override fun onFailure(call: retrofit2.Call<BaseResponse<UserInfoResponseBody>>, t: Throwable) {
        activity.dismissLoading()
        activity.binding.btConfirmChange.isEnabled = true
        ToastUtil.show("获取用户信息异常")
    }
}
