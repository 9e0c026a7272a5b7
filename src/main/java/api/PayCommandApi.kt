/*
 * Looks up what a pay command stands for, answered as LiveData. OrderApi.payCommand posts the same
 * PayCommandRequestBody to create a deposit from it.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.pay.request.PayCommandRequestBody
import com.zenvetia.jixiang.pay.response.PayCommandResponseBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PayCommandApi {

    /**
     * The goods a pay command (a shared pay link) stands for.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/pay/getPayCommand")
    fun getPayCommand(@Body body: PayCommandRequestBody): LiveData<BaseResponse<PayCommandResponseBody>>
}
