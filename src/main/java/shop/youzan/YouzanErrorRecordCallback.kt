package shop.youzan

import android.util.Log
import com.zenvetia.jixiang.base.BaseResponse
import jg.b_2
import jg.d
import jg.t_2

/**
 * Only logs the outcome. There is no retry and nothing is reported back.
 */
internal class YouzanErrorRecordCallback(private val message: String) : d<BaseResponse<Any>> {
    override fun b(call: b_2<BaseResponse<Any>>, t: Throwable) {
        Log.d("YouzanSdk", "youzan errorRecord " + message + " fail, message=" + t.message)
    }

    override fun c(call: b_2<BaseResponse<Any>>, response: t_2<BaseResponse<Any>>) {
        val responseData = response.b
        // Success requires both response.a() and a body with isSuccess.
        Log.d("YouzanSdk", "youzan errorRecord " + message + " response success=" + (response.a() && responseData != null && responseData.isSuccess) + ", msg=" + responseData?.msg)
    }
}
