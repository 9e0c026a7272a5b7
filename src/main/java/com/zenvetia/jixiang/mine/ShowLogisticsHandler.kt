/*
 * Opens the logistics URL from a response in the in-app web page when the request succeeded and
 * the URL is non-empty. Unlike the other handlers, it adds no close button.
 */
package com.zenvetia.jixiang.mine

import android.text.TextUtils
import com.zenvetia.jixiang.base.BaseResponse
import com.therouter.TheRouter

class ShowLogisticsHandler(private val activity: MyOrderListActivity) :
    (BaseResponse<String?>) -> Unit {
    override fun invoke(response: BaseResponse<String?>) {
        val expressUrl = response.data
        // A failed response or a null or empty URL does nothing, with no toast.
        if (response.isSuccess && expressUrl != null && !TextUtils.isEmpty(expressUrl)) {
            TheRouter.build("http://zenvetia.com/jixiang/webview")
                .withString("loadUrl", expressUrl)
                .withString("loadTitle", "查看物流")
                .navigation(activity)
        }
    }
}
