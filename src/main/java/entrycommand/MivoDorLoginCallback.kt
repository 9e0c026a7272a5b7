/*
 * Handles the login response after a space switch and chains a user-info request. On success it
 * writes the token, client id, student id and application id into AppStorage, then enqueues
 * getUserInfo with a UserInfoCallback that receives the same activity, loginBody and onComplete.
 * On any failure it dismisses the loading dialog, logs and calls onComplete itself. Either way
 * onComplete runs once, either here or in UserInfoCallback.
 */
package entrycommand

import android.text.TextUtils
import android.util.Log
import app.net.api.AppApiService
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.response.LoginResponseBody
import course.AppStorage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import network.ServiceFactory

/**
 * 换空间登录回调
 */
class MivoDorLoginCallback(
    private val activity: BaseActivity,
    private val onComplete: () -> Unit
) : Callback<BaseResponse<LoginResponseBody>> {

    override fun onResponse(
        call: Call<BaseResponse<LoginResponseBody>>,
        response: Response<BaseResponse<LoginResponseBody>>
    ) {
        val body = response.body()
        // Failure covers a non-2xx HTTP status, a body whose isSuccess is not true (including a
        // null body), or missing data.
        if (!response.isSuccessful || body?.isSuccess != true || body.data == null) {
            activity.loadingDialog?.dismiss()
            logD("EntryCommand", "changeMivoDor fail, code=${body?.code}, msg=${body?.msg}")
            onComplete.invoke()
            return
        }
        val loginBody = body.data
        val store = AppStorage.store
        store.encode("user_token", loginBody.token)
        store.encode("user_id", loginBody.clientId)
        store.encode("user_stu_id", loginBody.stuId)
        store.encode("tenant_id_str", loginBody.applicationId)
        // The loading dialog stays open on this path, and UserInfoCallback dismisses it.
        val api =
            ServiceFactory.create(AppApiService::class.java, "https://api-app.example/", 30L)
        (api as AppApiService).getUserInfo()
            .enqueue(UserInfoCallback(activity, loginBody, onComplete))
    }

    /**
     * Request failure gets the same cleanup as the failure branch of onResponse.
     */
    override fun onFailure(call: Call<BaseResponse<LoginResponseBody>>, t: Throwable) {
        activity.loadingDialog?.dismiss()
        logD("EntryCommand", "changeMivoDor fail, error=${t.localizedMessage}")
        onComplete.invoke()
    }

    /**
     * 打印调试日志，过长时分段输出
     */
    private fun logD(tag: String, msg: String) {
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(tag)) {
            return
        }
        var text = msg
        while (text.length > 3072) {
            val chunk = text.substring(0, 3072)
            text = text.substring(3072)
            Log.d(tag, chunk)
        }
        Log.d(tag, text)
    }
}
