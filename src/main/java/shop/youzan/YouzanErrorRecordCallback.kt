package shop.youzan

import android.util.Log
import com.zenvetia.jixiang.base.BaseResponse
import retrofit2.Call as b_2
import retrofit2.Callback as d
import retrofit2.Response as t_2

/**
 * Only logs the outcome. There is no retry and nothing is reported back.
 */
internal class YouzanErrorRecordCallback(private val message: String) : d<BaseResponse<Any>> {
    override fun onFailure(call: b_2<BaseResponse<Any>>, t: Throwable) {
        Log.d("YouzanSdk", "youzan errorRecord " + message + " fail, message=" + t.message)
    }

    override fun onResponse(call: b_2<BaseResponse<Any>>, response: t_2<BaseResponse<Any>>) {
        val responseData = response.body()
        // Success requires both response.a() and a body with isSuccess.
        Log.d("YouzanSdk", "youzan errorRecord " + message + " response success=" + (response.isSuccessful && responseData != null && responseData.isSuccess) + ", msg=" + responseData?.msg)
    }
}
