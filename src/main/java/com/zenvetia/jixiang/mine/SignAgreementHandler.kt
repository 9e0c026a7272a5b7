/*
 * Follows the same steps as ShowAgreementHandler. Success with a non-empty stuProtocolUrl opens
 * that URL in the in-app web page with a close button.
 */
package com.zenvetia.jixiang.mine

import android.text.TextUtils
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.mine.response.ProtocolUrlResponseBody
import com.therouter.TheRouter

class SignAgreementHandler(private val activity: MyOrderListActivity) :
    (BaseResponse<ProtocolUrlResponseBody?>) -> Unit {
    override fun invoke(response: BaseResponse<ProtocolUrlResponseBody?>) {
        val stuProtocolUrl = response.data?.stuProtocolUrl
        // There is no toast or retry on failure, so the tap just has no visible effect.
        if (response.isSuccess && stuProtocolUrl != null && !TextUtils.isEmpty(stuProtocolUrl)) {
            TheRouter.build("http://zenvetia.com/jixiang/webview")
                .withString("loadUrl", stuProtocolUrl)
                .withString("loadTitle", "协议")
                .withBoolean("isShowCloseBt", true)
                .navigation(activity)
        }
    }
}
