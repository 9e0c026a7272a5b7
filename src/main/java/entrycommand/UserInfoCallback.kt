/*
 * Finishes the space switch started by MivoDorLoginCallback once getUserInfo answers. A successful
 * response is saved through UserInfoStore. The new space is then recorded under course_space_info,
 * built from the loginBody passed in rather than from this response. A failed response or a
 * request failure only logs. Every path dismisses the loading dialog and calls onComplete once.
 */
package entrycommand

import android.text.TextUtils
import android.util.Log
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import com.zenvetia.jixiang.login.response.LoginResponseBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import course.AppStorage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import userstore.UserInfoStore

/**
 * 切换课程空间后刷新用户信息的回调
 */
class UserInfoCallback(
    private val activity: BaseActivity,
    private val loginBody: LoginResponseBody,
    private val onComplete: () -> Unit
) : Callback<BaseResponse<UserInfoResponseBody>> {

    override fun onResponse(
        call: Call<BaseResponse<UserInfoResponseBody>>,
        response: Response<BaseResponse<UserInfoResponseBody>>
    ) {
        // Dismissed first on every outcome, closing the dialog MivoDorLoginCallback left open
        // on success.
        activity.loadingDialog?.dismiss()
        val body = response.body()
        // This uses the same failure test as MivoDorLoginCallback. The credentials that class
        // already stored are left in place when this check fails.
        if (!response.isSuccessful || body?.isSuccess != true || body.data == null) {
            logD("EntryCommand", "refreshUserInfo fail, code=${body?.code}, msg=${body?.msg}")
            onComplete.invoke()
            return
        }
        UserInfoStore.save(body.data)
        // applicationId matches the tenant_id_str value stored by MivoDorLoginCallback, since both
        // come from the same loginBody. bundleId is a fixed literal and is not taken from any
        // response.
        AppStorage.store.encode(
            "course_space_info",
            MivoDorResponseBody(
                applicationName = loginBody.applicationName,
                applicationId = loginBody.applicationId,
                bundleId = "com.example.platform",
            )
        )
        logD(
            "EntryCommand",
            "refreshUserInfo success, applicationId=${loginBody.applicationId}"
        )
        onComplete.invoke()
    }

    /**
     * Request failure gets the same cleanup as the failure branch of onResponse.
     */
    override fun onFailure(call: Call<BaseResponse<UserInfoResponseBody>>, t: Throwable) {
        activity.loadingDialog?.dismiss()
        logD("EntryCommand", "refreshUserInfo fail, error=${t.localizedMessage}")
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
