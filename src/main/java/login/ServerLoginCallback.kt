/*
 * Logs the result of the shop login or logout report under tag YouzanSdk and nothing else; it
 * changes no state.
 */
package login

import android.util.Log
import com.zenvetia.jixiang.base.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Logs the outcome of reporting a shop login or logout ([loginStatus]) to the server. */
class ServerLoginCallback(private val loginStatus: String) : Callback<BaseResponse<Any>> {
    override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
        // Called for transport failures, such as no network or a timeout, where no HTTP response
        // arrived.
        Log.d("YouzanSdk", "youzan server $loginStatus fail, message=" + t.message)
    }

    override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
        val body = response.body()
        // Success means HTTP 2xx, a body present and the body's isSuccess; msg logs as null when
        // there is no body.
        Log.d("YouzanSdk", "youzan server $loginStatus success=" + (response.isSuccessful && body != null && body.isSuccess) + ", msg=" + body?.msg)
    }
}
