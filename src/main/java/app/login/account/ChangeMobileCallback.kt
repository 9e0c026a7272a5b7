package app.login.account

import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.ChangeMobileActivity
import toast.ToastUtil

class ChangeMobileCallback(
    private val activity: ChangeMobileActivity,
) : jg.d<BaseResponse<Unit>> {
    /**
     * On success loading stays and submit stays disabled until UserInfoCallback finishes.
     */
    override fun c(call: jg.b_2<BaseResponse<Unit>>, response: jg.t_2<BaseResponse<Unit>>) {
        val body = response.b
        // Any failure ends the flow here: hide loading and re-enable submit so the user can retry,
        // preferring the server message.
        if (!response.a() || body === null || !body.isSuccess()) {
            activity.dismissLoading()
            activity.binding.submitButton.isEnabled = true
            ToastUtil.show(body?.msg ?: "更换手机号失败")
            return
        }

        // 获取用户信息
        activity.userApi.value.getUserInfo().U(UserInfoCallback(activity))
    }

    override fun b(call: jg.b_2<BaseResponse<Unit>>, t: Throwable) {
        activity.dismissLoading()
        activity.binding.submitButton.isEnabled = true
        ToastUtil.show("更换手机号失败")
    }
}
