/*
 * Last step of the mobile-change chain: after the session refresh, it always calls
 * onMobileChangeSuccess with the user info fetched by UserInfoCallback. A failed or errored
 * refresh is only logged, so it never blocks a change that has already succeeded.
 */
package app.login.account

import android.text.TextUtils
import android.util.Log
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.ChangeMobileActivity
import com.zenvetia.jixiang.user.response.UserInfoResponseBody

class RefreshSessionCallback(
    private val activity: ChangeMobileActivity,
    private val userInfo: UserInfoResponseBody,
) : retrofit2.Callback<BaseResponse<Unit>> {
    override fun onResponse(call: retrofit2.Call<BaseResponse<Unit>>, response: retrofit2.Response<BaseResponse<Unit>>) {
        val body = response.body()
        if (!response.isSuccessful || body === null || !body.isSuccess()) {
            // With a non-2xx reply the body is null, so the logged text ends in "null".
            val message = "change mobile refreshSession failed: ${body?.msg}"
            if (!TextUtils.isEmpty(message)) {
                Log.e("APP_LOG", message)
            }
        }

        activity.onMobileChangeSuccess(userInfo)
    }

    override fun onFailure(call: retrofit2.Call<BaseResponse<Unit>>, t: Throwable) {
        val message = "change mobile refreshSession error: ${t.localizedMessage}"
        if (!TextUtils.isEmpty(message)) {
            Log.e("APP_LOG", message)
        }
        activity.onMobileChangeSuccess(userInfo)
    }
}
