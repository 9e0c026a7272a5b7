/*
 * Dismisses the activity's loading dialog after each page finishes, once the base client has
 * handled it.
 */
package shop.youzan

import com.zenvetia.jixiang.youzan.YouzanActivity
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

internal class YouzanPageClient(private val activity: YouzanActivity) : WebViewClient() {

    override fun onPageFinished(webView: WebView?, s: String?) {
        super.onPageFinished(webView, s)
        activity.loadingDialog?.dismiss()
    }
}
