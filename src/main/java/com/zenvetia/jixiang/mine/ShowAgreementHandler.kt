/*
 * Opens the agreement page named by stuProtocolUrl in the in-app web page with a close button,
 * once the response succeeds with a non-empty URL.
 */
package com.zenvetia.jixiang.mine

import android.text.TextUtils
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.mine.response.ProtocolUrlResponseBody
import com.therouter.TheRouter

class ShowAgreementHandler(private val activity: MyOrderListActivity) :
    (BaseResponse<ProtocolUrlResponseBody?>) -> Unit {
    override fun invoke(response: BaseResponse<ProtocolUrlResponseBody?>) {
        val stuProtocolUrl = response.data?.stuProtocolUrl
        // Both the data object and its URL may be null. Either case, an empty URL or a failed
        // response skips navigation without feedback.
        if (response.isSuccess && stuProtocolUrl != null && !TextUtils.isEmpty(stuProtocolUrl)) {
            TheRouter.build("http://zenvetia.com/jixiang/webview")
                .withString("loadUrl", stuProtocolUrl)
                .withString("loadTitle", "协议")
                .withBoolean("isShowCloseBt", true)
                .navigation(activity)
        }
    }
}
