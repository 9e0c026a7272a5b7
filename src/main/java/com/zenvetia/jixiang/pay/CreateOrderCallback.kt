/*
 * Handles the create-order response for OrderDetailActivity: a successful response with data
 * routes to the checkout page, passing the order number as depositNo, and closes the activity,
 * while one without data toasts its message or a fallback.
 */
package com.zenvetia.jixiang.pay

import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.pay.response.OrderNoResponseBody
import com.therouter.TheRouter
import toast.ToastUtil

internal class CreateOrderCallback(private val activity: OrderDetailActivity) : (BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {
        if (response.isSuccess) {
            if (response.data != null) {
                TheRouter.build("http://zenvetia.com/jixiang/pay_checkout_counter")
                    .withString("depositNo", (response.data as OrderNoResponseBody).orderNo)
                    .navigation()
                activity.finish()
            } else {
                ToastUtil.show(response.msg ?: "创建订单失败")
            }
        }
    }
}
