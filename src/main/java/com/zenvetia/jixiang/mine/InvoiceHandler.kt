/*
 * Handles a response that carries an invoice URL. On success with a non-empty URL it opens the
 * in-app web page titled for the invoice, with a close button.
 */
package com.zenvetia.jixiang.mine

import android.text.TextUtils
import com.zenvetia.jixiang.base.BaseResponse
import com.therouter.TheRouter

class InvoiceHandler(private val activity: MyOrderListActivity) :
    (BaseResponse<String?>) -> Unit {
    override fun invoke(response: BaseResponse<String?>) {
        val invoiceUrl = response.data
        // A failed response or null or empty data is ignored silently, with no toast.
        if (response.isSuccess && invoiceUrl != null && !TextUtils.isEmpty(invoiceUrl)) {
            TheRouter.build("http://zenvetia.com/jixiang/webview")
                .withString("loadUrl", invoiceUrl)
                .withString("loadTitle", "发票")
                .withBoolean("isShowCloseBt", true)
                .navigation(activity)
        }
    }
}
