/*
 * Checks whether the new phone number is tied to another WeChat account before changing it. It
 * closes loading and re-enables the button on every reply. It then shows a toast, opens a
 * ConfirmDialog whose ChangeMobileMergeListener calls submitMobileChange with true, or calls
 * submitMobileChange with false directly. phoneNumber is kept from construction, so both paths
 * submit the same number.
 */
package app.login.account

import app.course.ui.ConfirmDialog
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.ChangeMobileActivity
import com.zenvetia.jixiang.login.response.CheckMobileMergeResponseBody
import toast.ToastUtil

class ChangeMobileCheckCallback(
    private val activity: ChangeMobileActivity,
    private val phoneNumber: String,
) : retrofit2.Callback<BaseResponse<CheckMobileMergeResponseBody>> {

    override fun onResponse(
        call: retrofit2.Call<BaseResponse<CheckMobileMergeResponseBody>>,
        response: retrofit2.Response<BaseResponse<CheckMobileMergeResponseBody>>,
    ) {
        // 无论是否成功，都要dismissLoading和重新启用按钮
        activity.dismissLoading()
        activity.binding.btConfirmChange.isEnabled = true

        if (!response.isSuccessful || response.body() === null || !response.body()!!.isSuccess()) {
            ToastUtil.show(response.body()?.msg ?: "换绑校验失败")
            return
        }

        val data = response.body()!!.data
        // needMerge must be exactly 1, with non-null data, to ask the user; for example, null data
        // or needMerge 0 submits with false.
        val needMerge = data !== null && data.needMerge == 1
        if (needMerge) {
            with(ConfirmDialog(activity)) {
                setDialogContent("", "该手机号已绑定其他微信，确定要继续更换吗？", "继续更换", "取消")
                listener = ChangeMobileMergeListener(activity, phoneNumber)
                show()
            }
        } else {
            activity.submitMobileChange(phoneNumber, false)
        }
    }

    override fun onFailure(call: retrofit2.Call<BaseResponse<CheckMobileMergeResponseBody>>, t: Throwable) {
        activity.dismissLoading()
        activity.binding.btConfirmChange.isEnabled = true
        ToastUtil.show("换绑校验失败")
    }
}
