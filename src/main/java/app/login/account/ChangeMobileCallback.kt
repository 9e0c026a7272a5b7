/*
 * Handles the reply to the mobile-change request and, on success, starts the next step by fetching
 * user info through UserInfoCallback.
 */
package app.login.account

import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.ChangeMobileActivity
import toast.ToastUtil

class ChangeMobileCallback(
    private val activity: ChangeMobileActivity,
) : retrofit2.Callback<BaseResponse<Unit>> {
    override fun onResponse(call: retrofit2.Call<BaseResponse<Unit>>, response: retrofit2.Response<BaseResponse<Unit>>) {
        val body = response.body()
        // Only failures restore the loading state and button here; on success both are left as
        // they are, so the indicator stays up across the user-info and session-refresh requests
        // that follow.
        if (!response.isSuccessful || body === null || !body.isSuccess()) {
            activity.dismissLoading()
            activity.binding.btConfirmChange.isEnabled = true
            ToastUtil.show(body?.msg ?: "更换手机号失败")
            return
        }

        // 获取用户信息
        activity.userApi.value.getUserInfo().enqueue(UserInfoCallback(activity))
    }

    override fun onFailure(call: retrofit2.Call<BaseResponse<Unit>>, t: Throwable) {
        activity.dismissLoading()
        activity.binding.btConfirmChange.isEnabled = true
        ToastUtil.show("更换手机号失败")
    }
}
