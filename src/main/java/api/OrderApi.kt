/*
 * Retrofit endpoints for the user's orders and for creating orders and deposits, all answering
 * LiveData of a BaseResponse. Detail, appeal link and invoice address an order by the same three
 * query parameters: orderNumber, isSaas and tenantId. getExpressInfo takes only tenantId and
 * orderNumber. Several link lookups answer a bare String rather than a body type.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseListResponse
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.mine.request.OrderListRequestBody
import com.zenvetia.jixiang.mine.request.ProtocolUrlRequestBody
import com.zenvetia.jixiang.mine.response.Order
import com.zenvetia.jixiang.mine.response.OrderDetail
import com.zenvetia.jixiang.mine.response.ProtocolUrlResponseBody
import com.zenvetia.jixiang.pay.request.CouponPromotionRequestBody
import com.zenvetia.jixiang.pay.request.CreateOrderByLinkRequestBody
import com.zenvetia.jixiang.pay.request.PayCommandRequestBody
import com.zenvetia.jixiang.pay.request.QueryDepositsRequestBody
import com.zenvetia.jixiang.pay.response.CouponPromotionResponseBody
import com.zenvetia.jixiang.pay.response.DepositNoResponseBody
import com.zenvetia.jixiang.pay.response.OrderNoResponseBody
import com.zenvetia.jixiang.pay.response.QueryDepositsResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The user's orders, and orders/deposits created from a pay command with coupon and deposits.
 */
interface OrderApi {

    /**
     * BaseListResponse wraps the orders, so the answer is a list envelope inside the BaseResponse
     * envelope.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/order/list")
    fun getOrderList(@Body body: OrderListRequestBody): LiveData<BaseResponse<BaseListResponse<Order>>>

    /**
     * isSaas goes out as the text true or false, as in ?orderNumber=A1&isSaas=false&tenantId=3.
     */
    @GET("/userApi/app/order/detail")
    fun getOrderDetail(
        @Query("orderNumber") orderNumber: String,
        @Query("isSaas") isSaas: Boolean,
        @Query("tenantId") tenantId: Long
    ): LiveData<BaseResponse<OrderDetail>>

    /**
     * Adds type to the three order parameters; Retrofit sends the Int as decimal text.
     */
    @GET("/userApi/app/order/getAppealUrl")
    fun getAppealUrl(
        @Query("orderNumber") orderNumber: String,
        @Query("isSaas") isSaas: Boolean,
        @Query("tenantId") tenantId: Long,
        @Query("type") type: Int
    ): LiveData<BaseResponse<String>>

    /**
     * Posted as JSON; it answers a single CouponPromotionResponseBody.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/coupon/query")
    fun queryCoupon(@Body body: CouponPromotionRequestBody): LiveData<BaseResponse<CouponPromotionResponseBody>>

    /**
     * Answers a plain list of deposits, without the BaseListResponse wrapper that getOrderList
     * uses.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/deposit/query")
    fun queryDeposits(@Body body: QueryDepositsRequestBody): LiveData<BaseResponse<List<QueryDepositsResponseBody>>>

    /**
     * Answers an OrderNoResponseBody, not the order itself.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/order/createByLink")
    fun createOrderByLink(@Body body: CreateOrderByLinkRequestBody): LiveData<BaseResponse<OrderNoResponseBody>>

    /**
     * Takes the same PayCommandRequestBody as PayCommandApi.getPayCommand, but creates a deposit
     * and answers DepositNoResponseBody.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/deposit/createByCommand")
    fun payCommand(@Body body: PayCommandRequestBody): LiveData<BaseResponse<DepositNoResponseBody>>

    /** Link of an order's logistics page. */
    @GET("/userApi/app/order/express")
    fun getExpressInfo(@Query("tenantId") tenantId: Long, @Query("orderNumber") orderNumber: String): LiveData<BaseResponse<String>>

    /** Link of an order's invoice page. */
    @GET("/userApi/app/order/invoice")
    fun getInvoice(
        @Query("orderNumber") orderNumber: String,
        @Query("isSaas") isSaas: Boolean,
        @Query("tenantId") tenantId: Long
    ): LiveData<BaseResponse<String>>

    /** Link of an order's study agreement, to show (type 1) or to sign (type 0). */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/order/protocolUrl")
    fun getProtocolUrl(@Body body: ProtocolUrlRequestBody): LiveData<BaseResponse<ProtocolUrlResponseBody>>
}
