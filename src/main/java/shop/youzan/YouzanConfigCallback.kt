/*
 * Retrofit callback for the shop configuration request. A network failure, a rejected or empty
 * response, or a blank clientId or appKey each lead to a log,
 * YouzanSdkManager.reportError("config", ...) and completeInit(message, false). A usable config
 * sets sdkState and shopId under the YouzanSdkManager lock, stores a non-blank shop id, and posts
 * YouzanInitRunnable to mainHandler. This class doesn't call completeInit on success.
 */
package shop.youzan

import android.content.Context
import android.util.Log
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.user.response.YouzanShopConfigResponseBody
import com.zenvetia.jixiang.youzan.YouzanSdkManager
import course.AppStorage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class YouzanConfigCallback(
    private val appContext: Context
) : Callback<BaseResponse<YouzanShopConfigResponseBody>> {

    override fun onFailure(
        call: Call<BaseResponse<YouzanShopConfigResponseBody>>,
        t: Throwable
    ) {
        // A null throwable message falls back to fixed text, which also goes to completeInit.
        val message = t.message ?: "有赞配置获取失败"
        Log.d(
            "YouzanSdk",
            "youzan config fail, failure message=" + message + ", packageName=com.example.app"
        )
        YouzanSdkManager.reportError(
            "config",
            "failure message=$message, packageName=com.example.app"
        )
        YouzanSdkManager.completeInit(
            message = message,
            success = false
        )
    }

    override fun onResponse(
        call: Call<BaseResponse<YouzanShopConfigResponseBody>>,
        response: Response<BaseResponse<YouzanShopConfigResponseBody>>
    ) {
        val responseData = response.body()
        val configData = responseData?.data
        // Any of these fails the config: response.isSuccessful false, no body, body not isSuccess, or null
        // data.
        if (!response.isSuccessful || responseData == null || !responseData.isSuccess || configData == null) {
            // Uses the server's msg when a body exists; the log's HTTP code and hasData help tell
            // the four causes apart.
            val msg = responseData?.msg ?: "有赞配置获取失败"
            Log.d(
                "YouzanSdk",
                "youzan config fail, responseCode=${response.code()}, msg=$msg, hasData=${configData != null}, packageName=com.example.app"
            )
            YouzanSdkManager.reportError(
                "config",
                "responseCode=${response.code()}, msg=$msg, hasData=${configData != null}, packageName=com.example.app"
            )
            YouzanSdkManager.completeInit(msg, false)
            return
        }

        // orEmpty then trim turns null, "" and whitespace alike into a blank string, so the check
        // below catches all three.
        val clientId = configData.clientId.orEmpty().trim()
        val appKey = configData.appKey.orEmpty().trim()
        if (clientId.isBlank() || appKey.isBlank()) {
            Log.d(
                "YouzanSdk",
                "youzan config fail, empty config, hasClientId=${clientId.isNotBlank()}, hasAppKey=${appKey.isNotBlank()}, hasShopId=${!configData.shopId.isNullOrBlank()}, packageName=com.example.app"
            )
            YouzanSdkManager.reportError(
                "config",
                "empty, hasClientId=${clientId.isNotBlank()}, hasAppKey=${appKey.isNotBlank()}, hasShopId=${!configData.shopId.isNullOrBlank()}, packageName=com.example.app"
            )
            YouzanSdkManager.completeInit("有赞配置为空", false)
            return
        }

        Log.d(
            "YouzanSdk",
            "youzan config success, packageName=com.example.app, hasClientId=${clientId.isNotBlank()}, hasAppKey=${appKey.isNotBlank()}, hasShopId=${!configData.shopId.isNullOrBlank()}"
        )
        // Locking on YouzanSdkManager makes sdkState and shopId change together for readers
        // holding the same lock.
        synchronized(YouzanSdkManager) {
            YouzanSdkManager.sdkState = 2
            YouzanSdkManager.shopId = configData.shopId.orEmpty().trim()
            // A blank shop id is not written, so a previously stored one survives for
            // YouzanLoginCallback's fallback.
            if (YouzanSdkManager.shopId.isNotBlank()) {
                AppStorage.store.encode("youzan_shop_id", YouzanSdkManager.shopId)
            }
        }
        YouzanSdkManager.mainHandler.post(
            YouzanInitRunnable(
                appContext,
                configData,
                clientId,
                appKey
            )
        )
    }
}
