/*
 * Shows a deposit page that fills in the deposit amount and currency symbol from a pay command
 * response, and the user's phone number decrypted from stored user info. Tapping submit sends the
 * pay command number to the order API. A returned deposit number opens the checkout counter and
 * closes this page. Both public fields must be set before use: the response before onCreate, and
 * the number before submit.
 */
package com.zenvetia.jixiang.pay

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.pay.request.PayCommandRequestBody
import com.zenvetia.jixiang.pay.response.DepositNoResponseBody
import com.zenvetia.jixiang.pay.response.PayCommandResponseBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.therouter.TheRouter
import network.ServiceFactory
import api.OrderApi
import toast.ToastUtil
import course.AppStorage
import course.CipherHelper

/**
 * @describe：订金-折扣券页面
 */
class PrepaymentDiscountCouponActivity : BaseTitleActivity() {
    /**
     * Read once, in onCreate; if it is still null then, the amount and currency views keep their
     * layout text.
     */
    @JvmField var payCommandResponse: PayCommandResponseBody? = null
    /**
     * Sent as the pay command; when it is null or empty, submit returns at once without a request.
     */
    @JvmField var payCommandNo: String? = null

    override fun getPageTitle(): String = "订金"

    override fun getContentLayoutId(): Int = R.layout.activity_prepayment_discount_coupon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        payCommandResponse?.let { response ->
            findViewById<TextView>(R.id.tv_prepayment_amount).text = response.depositAmount.toString()
            // Currency type 1 shows ¥; any other value, for example 2, shows $.
            val sign = when (response.currencyType) {
                1 -> "¥"
                else -> "$"
            }
            findViewById<TextView>(R.id.tv_currency).text = sign
        }

        // The phone line is filled only when stored user info exists and its encrypted mobile is
        // non-empty.
        AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)
                ?.let { user ->
                    if (!TextUtils.isEmpty(user.mobileEncry)) {
                        var phone = CipherHelper.decrypt(user.mobileEncry!!, CipherHelper.KEY)
                        if (phone.length >= 7) {
                            phone = phone.trim()
                        }
                        findViewById<TextView>(R.id.tv_telephone_number).text = "手机号: $phone"
                    }
                }

        findViewById<TextView>(R.id.tv_prepayment_submit).setOnClickListener {
            createDeposit(this)
        }
    }

    companion object {
        /**
         * Takes the activity as a parameter because it lives in the companion, and uses that
         * activity for loading state, lifecycle and finishing.
         */
        fun createDeposit(activity: PrepaymentDiscountCouponActivity) {
            if (TextUtils.isEmpty(activity.payCommandNo)) {
                return
            }
            activity.showLoading()
            // The result is observed with the activity as lifecycle owner, so the callback stops
            // once the page is destroyed.
            ServiceFactory.create(OrderApi::class.java, "https://api-app.example/").payCommand(
                    PayCommandRequestBody(activity.payCommandNo!!)
            ).observe(activity, Observer { response: BaseResponse<DepositNoResponseBody> ->
                activity.dismissLoading()
                // Loading is hidden before this check, so a non-success response just returns the
                // page to its idle state with no message.
                if (response.isSuccess) {
                    // A success with no data or an empty deposit number shows the server message,
                    // or the default failure text if that message is null or empty.
                    if (response.data != null && !TextUtils.isEmpty(response.data!!.depositNo)) {
                        TheRouter.build("http://zenvetia.com/jixiang/pay_checkout_counter")
                                .withString("depositNo", response.data!!.depositNo)
                                .navigation()
                        // Finishing after navigation keeps this page out of the back stack.
                        activity.finish()
                    } else {
                        ToastUtil.show(response.msg?.takeIf { it.isNotEmpty() } ?: "创建订金失败")
                    }
                }
            })
        }
    }
}
