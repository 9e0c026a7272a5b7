/*
 * Runs a single process-wide initialization of the Youzan SDK and reports Youzan login state and
 * errors to the app server. initWithCallback answers at once when the SDK is ready. Otherwise it
 * stores the caller's callback and, unless a request is already in flight, sends a shop-config
 * request. completeInit records the outcome under the same lock and delivers the stored callback
 * on the main thread. reportServerLogin and reportError read shopId, fall back to the stored
 * value, and enqueue requests carrying the stored user token.
 */
package com.zenvetia.jixiang.youzan

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.net.api.AppApiService
import com.zenvetia.jixiang.user.request.YouzanErrorRecordRequestBody
import com.zenvetia.jixiang.user.request.YouzanShopConfigRequestBody
import com.zenvetia.jixiang.user.request.YouzanUserLoginRequestBody
import course.AppStorage
import login.ServerLoginCallback
import network.ServiceFactory
import shop.youzan.LoginCallbackRunnable
import shop.youzan.YouzanConfigCallback
import shop.youzan.YouzanErrorRecordCallback
import android.text.TextUtils as StringUtils

/**
 * 有赞 SDK 初始化管理器。
 *
 * <h3>状态机</h3>
 * <pre>
 *  STATE_NONE        ──(首次调用)──→  STATE_INITIALIZING
 *  STATE_INITIALIZING──(并发调用)──→  缓存回调，等待当前配置请求返回
 *  STATE_INITIALIZING──(成功)──→  STATE_READY
 *  STATE_INITIALIZING──(失败)──→  STATE_FAILED
 *  STATE_READY       ──(调用)──→  直接回调成功
 * </pre>
 *
 * 生命周期 ~ 整个应用进程存活期间。
 */
object YouzanSdkManager {

    private const val TAG = "YouzanSdk"

    // SDK 状态
    private const val STATE_NONE = 0
    private const val STATE_INITIALIZING = 1
    private const val STATE_INITIALIZING_LOGIN = 2
    private const val STATE_READY = 3
    private const val STATE_FAILED = 4

    @Volatile
    internal var sdkState = STATE_NONE

    @Volatile
    private var statusMessage = ""
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Holds only one pending callback. A later call made during initialization replaces it, so
     * only the most recent caller is notified, and completeInit clears it.
     */
    private var onReadyCallback: ((Boolean, String) -> Unit)? = null

    @Volatile
    @JvmField
    var shopId: String = ""

    /**
     * 初始化有赞 SDK，忽略结果回调。
     */
    fun init(context: Context) {
        initWithCallback(context) { _, _ -> }
    }

    fun initWithCallback(context: Context, onReady: (Boolean, String) -> Unit) {
        // The application context is used, so the config request keeps no reference to a passed
        // Activity.
        val appContext = context.applicationContext
        synchronized(this) {
            // When the SDK is ready, the callback gets success right away with the last message
            // and no network call is made.
            if (sdkState == STATE_READY) {
                invokeOnMainThread(onReady, true, statusMessage)
                return
            }
            onReadyCallback = onReady
            // A call in STATE_NONE or STATE_FAILED falls through and starts a new config request,
            // so a failed initialization is retried on the next call.
            if (sdkState == STATE_INITIALIZING || sdkState == STATE_INITIALIZING_LOGIN) {
                // 配置请求进行中，等待其返回后回调
                return
            }
            sdkState = STATE_INITIALIZING
            statusMessage = ""
        }

        // The network request is built outside the lock; only the state change is guarded.
        val packageName = appContext.packageName
        Log.d(TAG, "youzan config request start, packageName=$packageName")
        val service = ServiceFactory.create(
            AppApiService::class.java,
            "https://api-app.example/",
        )
        service.getYouzanShopConfig(YouzanShopConfigRequestBody())
            .enqueue(YouzanConfigCallback(appContext))
    }

    // =========================================================================
    // 工具方法
    // =========================================================================

    @JvmStatic
    fun completeInit(message: String, success: Boolean) {
        val callback: ((Boolean, String) -> Unit)?
        synchronized(this) {
            // State, message and callback are swapped together. A concurrent initWithCallback
            // either stored its callback before this swap and gets it delivered, or it sees the
            // new state.
            sdkState = if (success) STATE_READY else STATE_FAILED
            statusMessage = message
            callback = onReadyCallback
            onReadyCallback = null
        }
        // The callback runs after the lock is released, inline when already on the main thread and
        // posted otherwise.
        callback?.let { invokeOnMainThread(it, success, statusMessage) }
    }

    private fun invokeOnMainThread(callback: (Boolean, String) -> Unit, success: Boolean, message: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback(success, message)
        } else {
            mainHandler.post(LoginCallbackRunnable(callback, success, message))
        }
    }

    /**
     * 上报登录状态到服务端。
     */
    fun reportServerLogin(loginStatus: String) {
        // The in-memory shopId is preferred over the stored youzan_shop_id. Unless both a shop id
        // and a Youzan open id exist, nothing is sent.
        var shopIdValue = shopId
        if (StringUtils.isEmpty(shopIdValue)) {
            shopIdValue = AppStorage.store.decodeString("youzan_shop_id", "") ?: ""
        }
        val yzOpenId = AppStorage.store.decodeString("youzan_yz_open_id", "") ?: ""
        if (StringUtils.isEmpty(shopIdValue) || StringUtils.isEmpty(yzOpenId)) {
            Log.e(TAG, "youzan server $loginStatus skip, hasShopId=${!StringUtils.isEmpty(shopIdValue)}, hasYzOpenId=${!StringUtils.isEmpty(yzOpenId)}")
            return
        }
        // The stored token, or null when none is stored, is sent with the request.
        val userToken = AppStorage.store.decodeString("user_token", null)
        ServiceFactory.create(
            AppApiService::class.java,
            "https://api-app.example/",
        ).loginYouzanUser(
            YouzanUserLoginRequestBody(
                shopId = shopIdValue,
                yzOpenId = yzOpenId,
                type = loginStatus,
            ),
            userToken
        ).enqueue(ServerLoginCallback(loginStatus))
    }

    @JvmStatic
    fun reportError(code: String, message: String) {
        // Unlike reportServerLogin, an empty shop id does not stop this report.
        var shopIdValue = shopId
        if (StringUtils.isEmpty(shopIdValue)) {
            shopIdValue = AppStorage.store.decodeString("youzan_shop_id", "") ?: ""
        }
        val userToken = AppStorage.store.decodeString("user_token", null)
        // The message is cut to its first 1000 characters, so a 1500-character message sends 1000.
        ServiceFactory.create(
            AppApiService::class.java,
            "https://api-app.example/",
        ).reportYouzanError(
            YouzanErrorRecordRequestBody(
                shopIdValue,
                code,
                message.take(1000),
            ),
            userToken
        ).enqueue(YouzanErrorRecordCallback(code))
    }

    /**
     * 去除空白字符和单独的代理项字符。
     */
    fun sanitizeText(value: String?): String {
        var text = value ?: ""
        // Every whitespace run is removed first, so "a b" becomes "ab".
        text = text.replace(Regex("\\s+"), "")
        val result = StringBuilder()
        for (i in text.indices) {
            // 跳过单独的代理项
            if (!Character.isSurrogate(text[i])) {
                result.append(text[i])
            }
        }
        return result.toString()
    }
}
