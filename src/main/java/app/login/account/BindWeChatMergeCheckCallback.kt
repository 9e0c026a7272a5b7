/*
 * Handles the merge-check reply for the WeChat binding flow that ends in bindPhoneNumber. Failures
 * show a toast; needMerge equal to 1 asks the user first through BindWeChatSkipMergeListener, and
 * any other success binds at once. Unlike BindWeChatCheckCallback, both paths make the same call,
 * so the dialog only gates the binding and passes nothing about the merge.
 */
package app.login.account

import app.course.ui.ConfirmDialog
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.LoginBindWeChatActivity
import com.zenvetia.jixiang.login.response.CheckMobileMergeResponseBody
import toast.ToastUtil

/**
 * 微信绑定手机号校验回调
 * 先校验是否需要账号合并
 */
class BindWeChatMergeCheckCallback(
    private val activity: LoginBindWeChatActivity,
) : retrofit2.Callback<BaseResponse<CheckMobileMergeResponseBody>> {

    override fun onResponse(
        call: retrofit2.Call<BaseResponse<CheckMobileMergeResponseBody>>,
        response: retrofit2.Response<BaseResponse<CheckMobileMergeResponseBody>>,
    ) {
        // 无论是否成功，都要dismissLoading和重新启用按钮
        activity.dismissLoading()
        activity.binding.submitButton.isEnabled = true

        // An HTTP error, a missing body or isSuccess() returning false all end here, with the body
        // msg or the fallback text.
        if (!response.isSuccessful || response.body() === null || !response.body()!!.isSuccess()) {
            ToastUtil.show(response.body()?.msg ?: "绑定校验失败")
            return
        }

        val data = response.body()!!.data
        val needMerge = data !== null && data.needMerge == 1
        if (needMerge) {
            with(ConfirmDialog(activity)) {
                setDialogContent("", "该手机号已绑定其他微信，继续绑定后，课程、订单等数据将合并且不可撤销，确认继续吗？", "继续绑定", "取消")
                listener = BindWeChatSkipMergeListener(activity)
                show()
            }
        } else {
            // 不需要合并，直接绑定手机号
            activity.bindPhoneNumber()
        }
    }

    override fun onFailure(call: retrofit2.Call<BaseResponse<CheckMobileMergeResponseBody>>, t: Throwable) {
        activity.dismissLoading()
        activity.binding.submitButton.isEnabled = true
        ToastUtil.show("绑定校验失败")
    }
}
