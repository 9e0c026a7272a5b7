/*
 * Hosts an in-app browser screen that loads a page, pre-sets a login token cookie on it, and turns
 * page actions into native navigation, payment and log reporting. onCreate configures the WebView
 * and its two clients, then chooses the first page: either an agreement URL fetched from the API,
 * or initialUrl after a token request. Page events re-run injectConsoleCapture. Its script sends
 * console output and failed requests back through the JavaScript interface into
 * handlerH5BridgeMethod, which also serves the other page commands. Token refresh, fullscreen
 * video, image picking, back navigation and a reload event all share mWebView, cookieManager and
 * the public fields read during onCreate.
 */
package com.zenvetia.jixiang.web

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import api.CourseApi
import ui.dialog.UnknownSourcesClickListener
import logging.LogHelper
import weblog.LogUtils
import network.ServiceFactory
import app.net.api.AppApiService
import course.AppStorage
import toast.ToastUtil

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.course.api.H5TokenResponseBody
import com.zenvetia.jixiang.learn.api.CourseItem
import com.zenvetia.jixiang.pay.request.PayOrderBody
import com.zenvetia.jixiang.user.request.UploadReportAppActRequestBody
import com.zenvetia.jixiang.user.response.AgreementInfoResponseBody
import com.zenvetia.jixiang.utils.awaitBindUserSuccess
import com.zenvetia.jixiang.youzan.YouzanGoodsParams
import com.tencent.bugly.crashreport.CrashReport
import com.therouter.TheRouter

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class WebViewActivity : BaseTitleActivity() {

    /**
     * Static helpers that take the activity explicitly, so they can be called from its client
     * callbacks and bridge coroutines.
     */
    companion object {

        /**
         * 向 WebView 注入 JS 代码，劫持 console / fetch / XMLHttpRequest
         * 并通过 AndroidBridge 将日志和网络错误传回 Android 端。
         */
        @JvmStatic
        fun injectConsoleCapture(activity: WebViewActivity) {
            // The script sets window.__h5LogCaptured and returns early when it is already set.
            // Running it several times per navigation (page start, page finish, URL override)
            // therefore wraps console, fetch and XMLHttpRequest only once per document. Each
            // wrapped console method still calls the original, so the same line also reaches
            // onConsoleMessage and is logged a second time under the H5Console tag.
            try {
                activity.mWebView.evaluateJavascript("""
(function() {
    if (window.__h5LogCaptured) return;
    window.__h5LogCaptured = true;
    
    function send(level, args) {
        try {
            if (window.AndroidBridge && window.AndroidBridge.call) {
                var message = args.map(function(arg) {
                    if (arg === null) return 'null';
                    if (arg === undefined) return 'undefined';
                    if (typeof arg === 'object') {
                        try { 
                            // 处理循环引用
                            var stack = [];
                            return JSON.stringify(arg, function(key, val) {
                                if (typeof val === 'object' && val !== null) {
                                    while (stack.length && stack[stack.length - 1] !== this) stack.pop();
                                    if (stack.indexOf(val) !== -1) {
                                        return '[Circular]';
                                    }
                                    stack.push(val);
                                }
                                return val;
                            });
                        } catch(e) { 
                            return String(arg); 
                        }
                    }
                    return String(arg);
                }).join(' ');
                
                window.AndroidBridge.call('h5ConsoleLog', JSON.stringify({
                    level: level,
                    message: message
                }));
            }
        } catch(e) {}
    }
    
    // 保存原始 console
    var origConsole = {};
    var methods = ['log', 'error', 'warn', 'info', 'debug', 'trace'];
    methods.forEach(function(method) {
        origConsole[method] = console[method];
        console[method] = function() {
            var args = Array.from(arguments);
            send(method, args);
            // 调用原始方法，保持原有行为
            return origConsole[method].apply(this, arguments);
        };
    });
    
    // 捕获全局未处理异常
    window.addEventListener('error', function(event) {
        var msg = event.message;
        if (event.filename) {
            msg += ' at ' + event.filename + ':' + event.lineno + ':' + event.colno;
        }
        send('error', ['【UncaughtError】 ' + msg]);
    });
    
    // 捕获未处理的Promise异常
    window.addEventListener('unhandledrejection', function(event) {
        var reason = event.reason;
        if (typeof reason === 'object') {
            try { reason = JSON.stringify(reason); } catch(e) { reason = String(reason); }
        }
        send('error', ['【UnhandledRejection】 ' + reason]);
    });
    
    // 拦截fetch网络请求
    (function() {
        var origFetch = window.fetch;
        window.fetch = function(url, options) {
            var requestUrl = url;
            if (typeof url === 'object' && url.url) {
                requestUrl = url.url;
            }
            var method = (options && options.method) || 'GET';
            
            return origFetch.apply(window, arguments).then(function(response) {
                if (!response.ok) {
                    send('error', ['【HttpError】 ' + response.status + ': ' + method + ' ' + requestUrl]);
                }
                return response;
            }).catch(function(error) {
                send('error', ['【NetworkError】 fetch failed: ' + method + ' ' + requestUrl + ' | ' + String(error)]);
                throw error;
            });
        };
    })();
    
    // 拦截XMLHttpRequest网络请求
    (function() {
        var OrigXHR = window.XMLHttpRequest;
        function H5XMLHttpRequest() {
            var xhr = new OrigXHR();
            var requestUrl = '';
            var requestMethod = 'GET';
            
            var origOpen = xhr.open;
            xhr.open = function(method, url, async, user, password) {
                requestMethod = method;
                requestUrl = url;
                return origOpen.apply(xhr, arguments);
            };
            
            xhr.addEventListener('error', function() {
                send('error', ['【NetworkError】 XMLHttpRequest failed: ' + requestMethod + ' ' + requestUrl]);
            });
            
            xhr.addEventListener('load', function() {
                if (xhr.status >= 400) {
                    send('error', ['【HttpError】 ' + xhr.status + ': ' + requestMethod + ' ' + requestUrl]);
                }
            });
            
            xhr.addEventListener('timeout', function() {
                send('error', ['【NetworkTimeout】 XMLHttpRequest timeout: ' + requestMethod + ' ' + requestUrl]);
            });
            
            return xhr;
        }
        window.XMLHttpRequest = H5XMLHttpRequest;
    })();
})();
                """.trimIndent(), null)
            } catch (e: Exception) {
                // A failure here is only logged; the next page event tries the injection again.
                val errorLog = "injectConsoleCapture error: ${e.message}"
                if (!TextUtils.isEmpty(errorLog) && !TextUtils.isEmpty("WebViewActivity")) {
                    Log.e("WebViewActivity", errorLog)
                }
            }
        }

        /**
         * Requests a fresh token and writes it as a cookie on the current page URL, falling back
         * to initialUrl. It then reloads that URL with the fixed Referer so the page picks up the
         * new login. For example, token abc with maxAge 3600 produces the cookie "token=abc;
         * Max-Age=3600; Path=/". A failed response leaves the page untouched.
         */
        @JvmStatic
        fun refreshH5TokenAndReload(activity: WebViewActivity) {
            (ServiceFactory.create(CourseApi::class.java, "https://api-app.example/") as CourseApi).getH5Token()
                .observe(activity, Observer {
                    (it as BaseResponse<H5TokenResponseBody>).run {
                        if (isSuccess()) {
                            val tokenCookie = "token=${data?.token}; Max-Age=${data?.maxAge}; Path=/"
                            val url = activity.mWebView.url ?: activity.initialUrl
                            url?.let {
                                activity.cookieManager?.setCookie(it, tokenCookie)
                                // flush persists the cookie before loadUrl, so the reload request
                                // already carries it.
                                activity.cookieManager?.flush()
                                val refreshLog = "kxl refreshH5TokenAndReload:$it"
                                if (!TextUtils.isEmpty(refreshLog)) {
                                    Log.d("SUNLANDS", refreshLog)
                                }
                                val extraHeaders = hashMapOf("Referer" to "http://testpay.example")
                                activity.mWebView.loadUrl(it, extraHeaders)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Always returns true for the base class hook; what that enables is decided by
     * BaseTitleActivity.
     */
    override fun shouldConsume(): Boolean {
        return true
    }

    /**
     * The close action goes through onBackPressed, so it steps back through WebView history before
     * leaving the screen.
     */
    override fun closeActivity() {
        onBackPressed()
    }

    /**
     * The title also selects which agreement URL onCreate loads when needAgreement is true.
     */
    override fun getPageTitle(): String = _pageTitle

    override fun getContentLayoutId(): Int {
        return R.layout.activity_web_view
    }

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        // If the base setup throws, the exception is logged and reported to the crash reporter,
        // and the screen closes before any WebView work runs.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            val errorLog = "WebViewActivity Error: ${e.localizedMessage}"
            if (!TextUtils.isEmpty(errorLog)) {
                Log.e("SUNLANDS", errorLog)
            }
            CrashReport.postCatchedException(e) // bugly会将这个throwable上报
            finish()
            return
        }

        mWebView = findViewById<WebView>(R.id.web_view)
        fullscreenContainer = findViewById<FrameLayout>(R.id.fl_root)

        // JavaScript and DOM storage are needed by the injected script and the bridge.
        // Compatibility mixed-content mode lets an HTTPS page load some HTTP subresources.
        val settings = mWebView.getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setLoadsImagesAutomatically(true)
        settings.setDomStorageEnabled(true)
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)

        cookieManager = CookieManager.getInstance()
        cookieManager?.setAcceptCookie(true)
        // Third-party cookies are accepted so embedded frames from other hosts can keep their
        // sessions.
        cookieManager?.setAcceptThirdPartyCookies(mWebView, true)

        val originalUserAgent = settings.getUserAgentString()
        // The marker is appended directly to the default agent string, so every request from this
        // WebView carries the default agent followed by the marker.
        val customUserAgent = originalUserAgent + "App/com.qingzhou.platform_CHECKOUT_YOUZAN"
        settings.setUserAgentString(customUserAgent)

        LogHelper.info("WebViewActivity", "userAgent=${mWebView.settings.userAgentString}")
        LogHelper.info("WebViewActivity", "url:$initialUrl")
        // Exposes this activity to page scripts as window.AndroidBridge. Only the
        // @JavascriptInterface call overloads are reachable from JavaScript.
        mWebView.addJavascriptInterface(this, "AndroidBridge")
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // While forceTitleBar is true the close icon stays visible as set at the end of
                // onCreate. Otherwise it appears only when there is history to go back to.
                if (!forceTitleBar) {
                    if (mWebView.canGoBack()) {
                        setCloseIconVisibility(View.VISIBLE)
                    } else {
                        setCloseIconVisibility(View.GONE)
                    }
                }
                // Ends the loading indicator shown just before the first page load in onCreate.
                dismissLoading()
                injectConsoleCapture(this@WebViewActivity)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                injectConsoleCapture(this@WebViewActivity)
            }

            /**
             * 网络请求错误时触发（DNS解析失败、连接超时、SSL错误等）
             * 用于捕获H5加载阶段的网络问题
             */
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only a failure of the top-level document is reported as a load failure, tagged
                // with the stored tenant id. Subresource failures are just logged below. The
                // response body is ignored.
                if (request?.isForMainFrame == true) api.reportAppAct(
                    UploadReportAppActRequestBody(
                        "liveRoomLoadFail",
                        AppStorage.store.decodeString("tenant_id_str", "")!!
                    )
                ).observe(this@WebViewActivity, Observer {
                    (it as BaseResponse<*>).run {

                    }
                })
                val reqUrl = request?.url?.toString() ?: ""
                val code = error?.errorCode ?: -1
                val desc = error?.description?.toString() ?: ""
                LogUtils.log(this@WebViewActivity, "H5NetworkError", "[$reqUrl] code=$code, desc=$desc")

            }

            /**
             * HTTP状态码错误时触发（4xx/5xx）
             * 用于捕获服务端返回的错误
             */
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                val reqUrl = request?.url?.toString() ?: ""
                val method = request?.method ?: "GET"
                val statusCode = errorResponse?.statusCode ?: -1
                val reason = errorResponse?.reasonPhrase ?: ""
                LogUtils.log(this@WebViewActivity, "H5HttpError", "[$method] $reqUrl -> HTTP $statusCode $reason")
            }

            /**
             * 网络请求拦截（用于监控发出的请求）
             */
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // This callback runs off the main thread for every resource, including images and
                // scripts. It only logs the method, URL and header map, then returns the default
                // result so loading proceeds unchanged.
                val reqUrl = request?.url?.toString() ?: ""
                val method = request?.method ?: "GET"
                val headers = request?.requestHeaders?.toString() ?: ""
                LogUtils.log(this@WebViewActivity, "H5Request", "[$method] $reqUrl headers=$headers")
                return super.shouldInterceptRequest(view, request)
            }

            // Every navigation the page starts is handled here and always returns true, so the
            // WebView never loads a URL on its own. Payment and messenger links go to external
            // apps, http(s) links are reloaded manually with the Referer header, and any other
            // scheme is dropped silently.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                injectConsoleCapture(this@WebViewActivity)
                // Both prefixes open the external payment app through ACTION_VIEW. If no app can
                // handle the intent, a dialog offers installation instead.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        val builder = AlertDialog.Builder(this@WebViewActivity)
                        builder.setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton(
                                "立即安装",
                                UnknownSourcesClickListener(this@WebViewActivity, 1)
                            )
                            .setNegativeButton("取消", null)
                        builder.show()
                    }
                    return true
                } else if (url.startsWith("weixin://") || url.startsWith("https://work.weixin.qq.com/ca/") || url.startsWith(
                        "http://work.weixin.qq.com/ca/"
                    )
                ) {
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_VIEW)
                    var url2 =
                        if (!TextUtils.isEmpty(url) && (url.startsWith("https://work.weixin.qq.com/ca/") || url.startsWith(
                                "http://work.weixin.qq.com/ca/"
                            ))
                        ) "weixin://biz/ww/profile/" + URLEncoder.encode(
                            url,
                            "UTF-8"
                        ) else url
                    intent.setData(Uri.parse(url2))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        //未安装微信
                        Toast.makeText(
                            this@WebViewActivity,
                            "未检测到微信客户端，请安装后重试。", Toast.LENGTH_SHORT
                        ).show()
                        return true
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    val extraHeaders = HashMap<String, String>()
                    extraHeaders["Referer"] = "http://testpay.example"
                    view.loadUrl(url, extraHeaders)
                    return true
                } else {
                    return true
                }
            }
        }
        mWebView.setWebChromeClient(object : WebChromeClient() {
            /**
             * 捕获WebView中console.log/error/warn等输出
             */
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                val level = consoleMessage?.messageLevel()?.toString() ?: "UNKNOWN"
                val message = consoleMessage?.message() ?: ""
                val sourceId = consoleMessage?.sourceId() ?: ""
                val lineNumber = consoleMessage?.lineNumber() ?: 0
                // Messages from a source whose id contains "vconsole", in any letter case, are not
                // logged.
                if (sourceId.contains("vconsole", ignoreCase = true)) {
                    return super.onConsoleMessage(consoleMessage)
                }
                LogUtils.log(this@WebViewActivity, "H5Console[$level]", "[$sourceId:$lineNumber] $message")
                return super.onConsoleMessage(consoleMessage)
            }

            // Undoes onShowCustomView: it shows the WebView again, removes the fullscreen view
            // from the container, and releases the orientation lock. It tells the platform through
            // the stored callback before clearing customView, so a later onShowCustomView is
            // accepted again. When no custom view is showing, it returns right after making the
            // WebView visible.
            override fun onHideCustomView() {
                try {
                    mWebView.visibility = View.VISIBLE
                    val supportActionBar: ActionBar? = getSupportActionBar()
                    supportActionBar?.show()
                    if (customView == null) {
                        return
                    }
                    customView?.setVisibility(View.GONE)
                    fullscreenContainer?.removeView(customView)
                    customViewCallback?.onCustomViewHidden()
                    customView = null
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    titleBar.setVisibility(View.VISIBLE)
                    val supportActionBar2 = getSupportActionBar()
                    supportActionBar2?.hide()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                super.onHideCustomView()
            }

            // Used when page video goes fullscreen. A second request while one is already showing
            // is refused at once through its callback. Otherwise the view is placed in fl_root,
            // the WebView and title bar are hidden, and the screen is locked to landscape until
            // onHideCustomView.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                try {
                    if (customView != null) {
                        callback?.onCustomViewHidden()
                        return
                    }
                    customView = view
                    fullscreenContainer?.addView(view)
                    customViewCallback = callback
                    mWebView.visibility = View.GONE
                    val supportActionBar: ActionBar? = getSupportActionBar()
                    supportActionBar?.hide()
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    titleBar.setVisibility(View.GONE)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                this@WebViewActivity.filePathCallback = filePathCallback
                // 检查接受类型
                if (fileChooserParams?.acceptTypes?.contains("image/*") == true) {
                    filePicker.launch("image/*")
                } else {
                    // 如果不是选择图片，则取消
                    this@WebViewActivity.filePathCallback?.onReceiveValue(null)
                    this@WebViewActivity.filePathCallback = null
                }
                return true
            }
        })

        showLoading()
        // With needAgreement true, the page URL comes from the agreement API and no token cookie
        // is set. The title picks the URL: "用户协议" loads the user agreement and "隐私协议" the privacy
        // agreement, and any other title falls back to initialUrl.
        if (needAgreement == true) {
            api.getAgreementInfo().observe(this, Observer {
                (it as BaseResponse<AgreementInfoResponseBody>).run {
                    if (isSuccess()) {
                        if (_pageTitle.contains("用户协议")) {
                            data?.let {
                                it.userAgreementUrl?.let {
                                    mWebView.loadUrl(it)
                                }
                            }
                        } else if (_pageTitle.contains("隐私协议")) {
                            data?.let {
                                it.privacyAgreementUrl?.let {
                                    mWebView.loadUrl(it)
                                }
                            }
                        } else {
                            initialUrl?.let {
                                this@WebViewActivity.mWebView.loadUrl(it)
                            }
                        }
                    } else {
                        // If the agreement request fails, nothing is loaded, so the loading
                        // indicator stays until some later page finishes.
                        if (msg == null) {
                            ToastUtil.show("当前网络异常，协议获取失败")
                        } else {
                            ToastUtil.show(msg)
                        }
                    }
                }
            })
        } else {
            (ServiceFactory.create(CourseApi::class.java, "https://api-app.example/") as CourseApi).run {
                getH5Token().observe(this@WebViewActivity, Observer {
                    (it as BaseResponse<H5TokenResponseBody>).run {
                        if (isSuccess()) {
                            val tokenCookie = "token=${data?.token}; Max-Age=${data?.maxAge}; Path=/"
                            initialUrl?.let {
                                val extraHeaders = hashMapOf("Referer" to "http://testpay.example")
                                cookieManager?.setCookie(it, tokenCookie)
                                cookieManager?.flush()
                                this@WebViewActivity.mWebView.loadUrl(it, extraHeaders)
                            }
                        } else {
                            initialUrl?.let {
                                this@WebViewActivity.mWebView.loadUrl(it)
                            }
                        }
                    }
                })
            }
        }

        if (showWatermark == true) {
            watermarkText.visibility = View.VISIBLE
        }
        if (forceTitleBar) {
            setCloseIconVisibility(View.VISIBLE)
        }
        // The reload event's payload is ignored. A timestamp query parameter is added so caches
        // cannot serve the old page. For example, "page?a=1" becomes "page?a=1&timestamp=<now in
        // ms>". Each reload appends another timestamp, because the current URL already contains
        // the previous one.
        LiveEventBus.get("event_web_reload", String::class.java).observe(this, Observer {
            mWebView.url?.also { url ->
                val separator = if (url.contains("?")) "&" else "?"
                val newUrl = "$url${separator}timestamp=${System.currentTimeMillis()}"
                mWebView.loadUrl(newUrl)
            }
        })
    }

    /**
     * 处理屏幕旋转
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape (also set by fullscreen video) hides the title bar and portrait shows it.
        // Other orientation values leave it as it is.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 横屏模式下隐藏标题栏，最大化WebView显示区域
                titleBar.visibility = View.GONE
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                // 竖屏模式下显示标题栏
                titleBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Created when the activity object is constructed, before onCreate. It serves the agreement
     * request and the load-failure report.
     */
    val api: AppApiService =
        ServiceFactory.create(AppApiService::class.java, "https://api-app.example/") as AppApiService

    lateinit var mWebView: WebView

    @JvmField var _pageTitle: String = ""
    @JvmField var initialUrl: String = ""
    @JvmField var needAgreement: Boolean? = false
    @JvmField var forceTitleBar: Boolean = false
    @JvmField var showWatermark: Boolean? = false
    @JvmField var returnToStudy: Boolean = false
    @JvmField var courseItem: CourseItem? = null

    /**
     * fl_root holds the fullscreen video view. customView and customViewCallback are non-null only
     * while that view is showing.
     */
    var fullscreenContainer: FrameLayout? = null
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /** WebView 文件选择回调 */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered in a property initializer, so it exists before the activity starts, which the
     * result API requires. The chosen image, or null on cancel, goes to the callback stored by
     * onShowFileChooser.
     */
    val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            filePathCallback?.onReceiveValue(arrayOf(uri))
        } else {
            filePathCallback?.onReceiveValue(null)
        }
    }

    var cookieManager: CookieManager? = null

    /**
     * The three overloads let page scripts pass one, two or three arguments. Missing arguments
     * become empty strings before dispatch.
     */
    @JavascriptInterface
    fun call(methodName: String) {
        handlerH5BridgeMethod(methodName, "", "")
    }

    @JavascriptInterface
    fun call(methodName: String, jsonParams: String) {
        handlerH5BridgeMethod(methodName, jsonParams, "")
    }

    @JavascriptInterface
    fun call(methodName: String, jsonParams: String, callBackId: String) {
        handlerH5BridgeMethod(methodName, jsonParams, callBackId)
    }

    /**
     * Runs on the WebView's bridge thread, so all work moves to the main thread before it touches
     * mWebView. Commands other than h5ConsoleLog run only while the current page has the same host
     * and scheme as initialUrl, compared ignoring case. For example, the same host reached over
     * http instead of https is rejected. Unknown method names do nothing.
     */
    fun handlerH5BridgeMethod(methodName: String, jsonParams: String, callBackId: String) {
        val methodLog = "JavascriptInterface call:$methodName"
        if (!TextUtils.isEmpty(methodLog)) {
            Log.e("SUNLANDS", methodLog)
        }
        val paramsLog = "JavascriptInterface call:$jsonParams"
        if (!TextUtils.isEmpty(paramsLog)) {
            Log.e("SUNLANDS", paramsLog)
        }
        val callBackIdLog = "JavascriptInterface call:$callBackId"
        if (!TextUtils.isEmpty(callBackIdLog)) {
            Log.e("SUNLANDS", callBackIdLog)
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Pages of other sites, reached by following a link, get only the injected console log.
            if (methodName != "h5ConsoleLog") {
                val page = Uri.parse(mWebView.url ?: initialUrl)
                val entry = Uri.parse(initialUrl)
                if (!(page.host.equals(entry.host, true) && page.scheme.equals(entry.scheme, true))) {
                    return@launch
                }
            }
            when (methodName) {
                "createOrder" -> {
                }

                "createDeposit" -> {
                }

                "navigateToMyOrderList" -> {
                    TheRouter.build("http://zenvetia.com/jixiang/user_order")
                        .navigation()
                }

                "openYouzanGoods" -> {
                    // The bound flag is read from storage inside a lifecycle-scoped coroutine. If
                    // the user is unbound, the bind screen opens and awaitBindUserSuccess suspends
                    // until the result, so the goods page opens only after a successful bind. A
                    // blank or missing goodsUrl shows the failure toast instead of navigating.
                    try {
                        lifecycleScope.launch {
                            val isBound = AppStorage.store.decodeBool(
                                "user_bind_user_phone_success",
                                false
                            )
                            if (isBound) {
                                val params =
                                    Gson().fromJson(jsonParams, YouzanGoodsParams::class.java)
                                val goodsUrl = params?.goodsUrl ?: ""
                                // The log records only whether a URL is present, not the URL
                                // itself.
                                var goodsLog = "openYouzanGoods hasUrl=${!goodsUrl.isBlank()}"
                                if (!TextUtils.isEmpty(goodsLog) && !TextUtils.isEmpty("YouzanBridge")) {
                                    // 日志过长时分段输出
                                    while (goodsLog.length > 3072) {
                                        val chunk = goodsLog.substring(0, 3072)
                                        goodsLog = goodsLog.substring(3072)
                                        Log.d("YouzanBridge", chunk)
                                    }
                                    Log.d("YouzanBridge", goodsLog)
                                }
                                if (!goodsUrl.isBlank()) {
                                    TheRouter.build("http://zenvetia.com/jixiang/youzan_goods").withString("url", goodsUrl)
                                        .navigation()
                                } else {
                                    ToastUtil.show("店铺加载失败")
                                }
                            } else {
                                try {
                                    TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                                        .withString("pageTitle", "绑定后购买")
                                        .withString(
                                            "eventSourceValue",
                                            "live_purchase"
                                        )
                                        .navigation()
                                } catch (e: Exception) {
                                    TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                                        .withString("pageTitle", "绑定后购买")
                                        .withString(
                                            "eventSourceValue",
                                            "live_purchase"
                                        )
                                        .navigation()
                                }
                                val isSuccess = awaitBindUserSuccess()
                                if (isSuccess) {
                                    // The token is refreshed first, so the current page reloads
                                    // with the new login while the goods page opens on top of it.
                                    refreshH5TokenAndReload(this@WebViewActivity)
                                    val params =
                                        Gson().fromJson(jsonParams, YouzanGoodsParams::class.java)
                                    val goodsUrl = params?.goodsUrl ?: ""
                                    var goodsLog = "openYouzanGoods hasUrl=${!goodsUrl.isBlank()}"
                                    if (!TextUtils.isEmpty(goodsLog) && !TextUtils.isEmpty("YouzanBridge")) {
                                        while (goodsLog.length > 3072) {
                                            val chunk = goodsLog.substring(0, 3072)
                                            goodsLog = goodsLog.substring(3072)
                                            Log.d("YouzanBridge", chunk)
                                        }
                                        Log.d("YouzanBridge", goodsLog)
                                    }
                                    if (!goodsUrl.isBlank()) {
                                        TheRouter.build("http://zenvetia.com/jixiang/youzan_goods")
                                            .withString("url", goodsUrl).navigation()
                                    } else {
                                        ToastUtil.show("店铺加载失败")
                                    }
                                }
                            }
                        }

                    } catch (e: Exception) {
                        val errorLog = "openYouzanGoods error: ${e.message}"
                        if (!TextUtils.isEmpty(errorLog)) {
                            Log.e("SUNLANDS", errorLog)
                        }
                        ToastUtil.show("店铺加载失败")
                    }
                }

                "h5ConsoleLog" -> {
                    // 来自 H5 页面的控制台日志，附带设备信息和用户信息
                    try {
                        // Parses the JSON built by the injected send function. A missing level
                        // defaults to "info" and a missing message to an empty string. Invalid
                        // JSON throws and ends up in the catch below.
                        val json = JSONObject(jsonParams)
                        val logLevel = json.optString("level", "info")
                        val message = json.optString("message", "")

                        // 获取设备和用户信息
                        val userId = AppStorage.store.decodeString("user_stu_id", "") ?: ""
                        val tenantId =
                            AppStorage.store.decodeString("tenant_id_str", "") ?: ""
                        val currentUrl = mWebView.url ?: ""
                        val deviceModel = Build.MODEL
                        val webViewVersion = Build.VERSION.RELEASE

                        // 构建设备信息字符串
                        val deviceInfo = buildString {
                            append("webViewVersion=").append(webViewVersion)
                            append("&userId=").append(userId)
                            append("&mivoDor=").append(tenantId)
                            append("&url=").append(URLEncoder.encode(currentUrl, "UTF-8"))
                            append("&device=").append(URLEncoder.encode(deviceModel, "UTF-8"))
                        }

                        // 将设备信息添加到日志内容
                        LogUtils.log(
                            this@WebViewActivity,
                            "H5[$logLevel]",
                            "[$deviceInfo] $message"
                        )
                    } catch (e: Exception) {
                        // Parse failures are written to logcat under the tag from getLogTag, in
                        // 3072-character pieces, instead of going to LogUtils.
                        val tag = getLogTag()
                        var errorLog = "Excepition:${e.localizedMessage}"
                        if (!TextUtils.isEmpty(errorLog) && !TextUtils.isEmpty(tag)) {
                            while (errorLog.length > 3072) {
                                val chunk = errorLog.substring(0, 3072)
                                errorLog = errorLog.substring(3072)
                                Log.d(tag, chunk)
                            }
                            Log.d(tag, errorLog)
                        }
                    }
                }

                "createPhysicalOrder" -> {
                    val orderLog = "kxl createPhysicalOrder:$jsonParams"
                    if (!TextUtils.isEmpty(orderLog)) {
                        Log.e("SUNLANDS", orderLog)
                    }
                }

                "navigateToBindMobile" -> {
                    // An already bound user only gets a token refresh and reload. Otherwise the
                    // bind screen opens with the title from the parameters. If building that route
                    // throws, it opens again without the title. The reload waits for
                    // awaitBindUserSuccess to report success.
                    lifecycleScope.launch {
                        val isBound = AppStorage.store.decodeBool(
                            "user_bind_user_phone_success",
                            false
                        )
                        if (isBound) {
                            refreshH5TokenAndReload(this@WebViewActivity)
                            return@launch
                        } else {
                            val params =
                                Gson().fromJson(jsonParams, BindMobileParams::class.java)
                            try {
                                TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                                    .withString("pageTitle", params.title)
                                    .withString("eventSourceValue", "live_purchase")
                                    .navigation()
                            } catch (e: Exception) {
                                TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                                    .withString("eventSourceValue", "live_purchase")
                                    .navigation()
                            }
                            val isSuccess = awaitBindUserSuccess()
                            if (isSuccess) {
                                refreshH5TokenAndReload(this@WebViewActivity)
                            }

                        }
                    }
                }

                "payOrder" -> {
                    val payLog = "kxl payOrder:$jsonParams"
                    if (!TextUtils.isEmpty(payLog)) {
                        Log.e("SUNLANDS", payLog)
                    }
                    val params = Gson().fromJson(jsonParams, PayOrderBody::class.java)
                    // An empty or missing itemTenantId becomes 0. Otherwise the string is parsed
                    // as a long, so "123" is passed as 123L to the checkout route along with the
                    // order number and isSaas flag.
                    val tenantId = if (params.itemTenantId.isNullOrEmpty()) 0L else
                        params.itemTenantId.toLong()
                    TheRouter.build("http://zenvetia.com/jixiang/pay_checkout_counter")
                        .withString("depositNo", params.orderNumber)
                        .withBoolean("isSaas", params.isSaas)
                        .withLong("tenantId", tenantId).navigation()
                }
            }
        }
    }

    /**
     * Back first walks WebView history. With no history left and returnToStudy set with a course
     * item, it opens the study page with that item and closes this screen. Otherwise it performs
     * the default back action.
     */
    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else if (returnToStudy && courseItem != null) {
            var backLog =
                "web back returnToStudy courseType=${courseItem?.courseType}, hasClassId=${(courseItem?.classId) != null}, hasRoundsId=${(courseItem?.roundsId) != null}"
            if (!TextUtils.isEmpty(backLog) && !TextUtils.isEmpty("EntryCommand")) {
                while (backLog.length > 3072) {
                    val chunk = backLog.substring(0, 3072)
                    backLog = backLog.substring(3072)
                    Log.d("EntryCommand", chunk)
                }
                Log.d("EntryCommand", backLog)
            }
            // 返回课程学习页
            TheRouter.build("http://zenvetia.com/StudyActivity").withParcelable("courseBody", courseItem).navigation(this)
            finish()
        } else super.onBackPressed()
    }

}
