/*
 * Retrofit callback for the report linking the app user to a shop user; both outcomes only write a
 * debug log line, so a failed report changes nothing on screen.
 */
package shop.youzan

import android.util.Log
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.youzan.YouzanActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Logs the outcome of reporting the app user ↔ shop user mapping (shopId, yzOpenId). */
internal class UserReportCallback(
    private val activity: YouzanActivity,
    private val shopId: String,
    private val yzOpenId: String,
) : Callback<BaseResponse<Any>> {
    /**
     * Network or conversion failure: only the shop id and the throwable's message are logged.
     */
    override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
        Log.d("YouzanSdk", "youzan userReport fail, shopId=$shopId, message=" + t.message)
    }

    override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
        // success is true only for a 2xx status with a parsed body whose isSuccess is set; the
        // page is the activity's localClassName.
        val body = response.body()
        Log.d("YouzanSdk", "youzan userReport shopId=$shopId, yzOpenId=$yzOpenId, success=" + (response.isSuccessful && body != null && body.isSuccess) + ", page=" + activity.localClassName)
    }
}
