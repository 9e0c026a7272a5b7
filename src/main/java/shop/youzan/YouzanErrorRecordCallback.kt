/*
 * Logs only the outcome of an error-record upload, tagged with its message; failures and rejected
 * responses are neither retried nor passed on.
 */
package shop.youzan

import android.util.Log
import com.zenvetia.jixiang.base.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class YouzanErrorRecordCallback(private val message: String) : Callback<BaseResponse<Any>> {
    /**
     * A null t.message is logged as the text null.
     */
    override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
        Log.d("YouzanSdk", "youzan errorRecord " + message + " fail, message=" + t.message)
    }

    override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
        val responseData = response.body()
        // Success requires both response.isSuccessful and a body with isSuccess.
        Log.d("YouzanSdk", "youzan errorRecord " + message + " response success=" + (response.isSuccessful && responseData != null && responseData.isSuccess) + ", msg=" + responseData?.msg)
    }
}
