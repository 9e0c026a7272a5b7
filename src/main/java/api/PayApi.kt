/*
 * Retrofit endpoints for the checkout counter, in two parallel tracks. SaaS orders and deposits
 * each load a checkout, then pay by WeChat or Alipay. WeChat answers wrap a PayParamBody and
 * Alipay answers wrap a String, both inside PayOrderResponseBody. checkOrderStatus alone returns a
 * Call rather than LiveData, so the caller runs it itself. Since a Retrofit Call executes only
 * once, each repeat needs a clone.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.pay.request.CheckOrderStatusRequestBody
import com.zenvetia.jixiang.pay.request.DepositLoadCheckoutRequestBody
import com.zenvetia.jixiang.pay.request.PayOrderRequestBody
import com.zenvetia.jixiang.pay.request.PaySaasOrderRequestBody
import com.zenvetia.jixiang.pay.request.SaasDepositLoadCheckoutRequestBody
import com.zenvetia.jixiang.pay.response.CheckOrderStatusResponseBody
import com.zenvetia.jixiang.pay.response.DepositLoadCheckoutResponseBody
import com.zenvetia.jixiang.pay.response.PayOrderResponseBody
import com.zenvetia.jixiang.pay.response.PayParamBody
import com.zenvetia.jixiang.pay.response.SaasDepositLoadCheckoutResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The checkout counter: load an order or deposit, pay it by WeChat or Alipay, poll its state.
 */
interface PayApi {

    /**
     * The SaaS track uses its own request and response types throughout; the deposit track mirrors
     * it below.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/pay/saas/checkout")
    fun loadSaasCheckout(@Body body: SaasDepositLoadCheckoutRequestBody): LiveData<BaseResponse<SaasDepositLoadCheckoutResponseBody>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/pay/deposit/checkout")
    fun loadDepositCheckout(@Body body: DepositLoadCheckoutRequestBody): LiveData<BaseResponse<DepositLoadCheckoutResponseBody>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/pay/saas/wechat")
    fun saasOrderWechat(@Body body: PaySaasOrderRequestBody): LiveData<BaseResponse<PayOrderResponseBody<PayParamBody>>>

    /**
     * Same body as saasOrderWechat; only the path and the String payload differ.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/pay/saas/ali")
    fun saasOrderAli(@Body body: PaySaasOrderRequestBody): LiveData<BaseResponse<PayOrderResponseBody<String>>>

    /**
     * Deposit payments take PayOrderRequestBody, while SaaS payments take PaySaasOrderRequestBody.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/pay/deposit/wechat")
    fun depositOrderWechat(@Body body: PayOrderRequestBody): LiveData<BaseResponse<PayOrderResponseBody<PayParamBody>>>

    /**
     * Same body as depositOrderWechat, with a String payload.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/pay/deposit/ali")
    fun depositOrderAli(@Body body: PayOrderRequestBody): LiveData<BaseResponse<PayOrderResponseBody<String>>>

    /**
     * Polled while the counter is shown; paid when paidAmount equals amount.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/pay/checkOrderStatus")
    fun checkOrderStatus(@Body body: CheckOrderStatusRequestBody): Call<BaseResponse<CheckOrderStatusResponseBody>>
}
