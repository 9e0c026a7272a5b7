/*
 * Receives the refund submission response: on success it shows a toast, sets result code 2 to
 * match MyPrepaymentListActivity.resultCode, and closes the page; on failure the page stays open.
 */
package com.zenvetia.jixiang.mine

import com.zenvetia.jixiang.base.BaseResponse
import toast.ToastUtil

class RefundSubmitSuccessListener(private val activity: MyRefundPrepaymentActivity) : (Any) -> Unit {

    override fun invoke(any: Any) {
        val it = any as BaseResponse<*>
        if (it.isSuccess) {
            ToastUtil.show("申请成功")
            activity.setResult(2)
            activity.finish()
        }
    }
}
