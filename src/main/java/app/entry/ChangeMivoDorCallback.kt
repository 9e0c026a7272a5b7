/*
 * Handles the reply to a course-space switch request. On success with data, it writes the returned
 * token, client id, stu id and application id into AppStorage.store. It then enqueues a user-info
 * request whose UserInfoRefreshCallback carries the login response and the original course or pay
 * router bodies onward. Every failure path here dismisses the activity's loading dialog and shows
 * a toast. On the success path the dialog stays open for the follow-up callback to close.
 */
package app.entry

import android.text.TextUtils
import android.util.Log
import app.net.api.AppApiService
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.course.CommandCourseRouterBody
import com.zenvetia.jixiang.login.response.LoginResponseBody
import com.zenvetia.jixiang.pay.CommandPayRouterBody
import course.AppStorage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import network.ServiceFactory
import toast.ToastUtil

/**
 * 切换课程空间回调
 *
 * @param courseRouterBody 原课程路由参数
 * @param payRouterBody 原支付路由参数
 */
internal class ChangeMivoDorCallback(
    private val activity: BaseActivity,
    private val courseRouterBody: CommandCourseRouterBody?,
    private val payRouterBody: CommandPayRouterBody?
) : Callback<BaseResponse<LoginResponseBody>> {

    /**
     * Transport failure with no HTTP response: only the throwable's message is logged, and nothing
     * is stored.
     */
    override fun onFailure(call: Call<BaseResponse<LoginResponseBody>>, t: Throwable) {
        logDebug(TAG, "base entry changeMivoDor fail, reason=${t.localizedMessage}")
        activity.loadingDialog?.dismiss()
        ToastUtil.show("网络异常，切换课程空间失败")
    }

    override fun onResponse(
        call: Call<BaseResponse<LoginResponseBody>>,
        response: Response<BaseResponse<LoginResponseBody>>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            logDebug(TAG, "base entry changeMivoDor response success=${body?.isSuccess() == true}, hasData=${body?.data != null}")

            // A 2xx reply can still carry a business failure, so isSuccess decides; a null body
            // also goes to the else branch and shows the fallback message.
            if (body?.isSuccess() == true) {
                // Success without data is treated as a failure, because every credential stored
                // below is read from data.
                if (body.data == null) {
                    activity.loadingDialog?.dismiss()
                    ToastUtil.show(body.msg ?: "网络异常，切换课程空间失败")
                    return
                }

                // 更新用户信息
                val mmkv = AppStorage.store
                // These values are written before the user-info request is enqueued, and they stay
                // stored even if that request later fails.
                mmkv.encode("user_token", body.data.token)
                mmkv.encode("user_id", body.data.clientId)
                mmkv.encode("user_stu_id", body.data.stuId)
                mmkv.encode("tenant_id_str", body.data.applicationId)

                // 获取用户个人信息
                ServiceFactory.registerJsonKotlin(AppApiService::class.java, "https://api-app.example/", 30L).getUserInfo()
                    .enqueue(UserInfoRefreshCallback(activity, body, courseRouterBody, payRouterBody))
            } else {
                activity.loadingDialog?.dismiss()
                ToastUtil.show(body?.msg ?: "网络异常，切换课程空间失败")
            }
        } else {
            // A non-2xx HTTP status; the body is not read at all.
            logDebug(TAG, "base entry changeMivoDor fail, reason=http_error")
            activity.loadingDialog?.dismiss()
            ToastUtil.show("网络异常，切换课程空间失败")
        }
    }

    /**
     * Writes the message through Log.d in pieces of at most MAX_LOG_LENGTH characters, so a
     * 7000-character message logs as 3072, 3072 and 856. An empty tag or message logs nothing.
     */
    private fun logDebug(tag: String, msg: String) {
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(tag)) return
        var remaining = msg
        // Log in chunks of at most MAX_LOG_LENGTH characters
        while (remaining.length > MAX_LOG_LENGTH) {
            val chunk = remaining.substring(0, MAX_LOG_LENGTH)
            remaining = remaining.substring(MAX_LOG_LENGTH)
            Log.d(tag, chunk)
        }
        Log.d(tag, remaining)
    }

    private companion object {
        const val TAG: String = "EntryCommand"
        /**
         * Chunk size in characters used by logDebug.
         */
        const val MAX_LOG_LENGTH: Int = 3072
    }
}
