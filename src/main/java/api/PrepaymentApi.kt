/*
 * Retrofit endpoints for deposits, all answering LiveData of a BaseResponse. A single
 * PrepaymentStateRequestBody drives state, detail and refund, so all three address a deposit the
 * same way. submitBankInfo answers Any, so no typed data comes back from it.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseListResponse
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.mine.request.PrepaymentBankInfoRequestBody
import com.zenvetia.jixiang.mine.request.PrepaymentListRequestBody
import com.zenvetia.jixiang.mine.request.PrepaymentStateRequestBody
import com.zenvetia.jixiang.mine.response.PrepaymentDetailResponseBody
import com.zenvetia.jixiang.mine.response.PrepaymentResponseBody
import com.zenvetia.jixiang.mine.response.RefundPrepaymentResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The user's deposits (prepayments): list, state, detail, refund.
 */
interface PrepaymentApi {

    /**
     * The list comes in a BaseListResponse envelope, unlike the single deposit from
     * getPrepaymentState.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/deposit/list")
    fun getPrepaymentList(@Body body: PrepaymentListRequestBody): LiveData<BaseResponse<BaseListResponse<PrepaymentResponseBody>>>

    /**
     * State and detail share a body but answer different types: the list's own
     * PrepaymentResponseBody here, and a PrepaymentDetailResponseBody below.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/deposit/state")
    fun getPrepaymentState(@Body body: PrepaymentStateRequestBody): LiveData<BaseResponse<PrepaymentResponseBody>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/deposit/detail")
    fun getPrepaymentDetail(@Body body: PrepaymentStateRequestBody): LiveData<BaseResponse<PrepaymentDetailResponseBody>>

    /**
     * A bare GET whose data is a plain list of strings.
     */
    @GET("/userApi/app/deposit/bankList")
    fun getBankList(): LiveData<BaseResponse<List<String>>>

    /**
     * needCard in the answer asks for the bank card the refund goes to.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/deposit/refund")
    fun refundPrepayment(@Body body: PrepaymentStateRequestBody): LiveData<BaseResponse<RefundPrepaymentResponseBody>>

    /** The bank card a refund goes to. */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/deposit/bankInfo")
    fun submitBankInfo(@Body body: PrepaymentBankInfoRequestBody): LiveData<BaseResponse<Any>>
}
