package unnamed

import android.webkit.JavascriptInterface

/** The H5 page's "AndroidBridge": each call(method, params, callbackId) is handed to [handler]. */
class JavascriptBridge(private val handler: (String, String, String) -> Unit) {
    @JavascriptInterface
    fun call(methodName: String) = handler(methodName, "", "")

    @JavascriptInterface
    fun call(methodName: String, jsonParams: String) = handler(methodName, jsonParams, "")

    @JavascriptInterface
    fun call(methodName: String, jsonParams: String, callBackId: String) = handler(methodName, jsonParams, callBackId)
}
