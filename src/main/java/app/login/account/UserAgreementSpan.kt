/*
 * Works like PrivacyPolicySpan but for the user agreement: tapping opens the webview route with
 * the agreement's address, the title 用户协议 and requestAgreement set to true, all passed as
 * navigator extras.
 */
package app.login.account

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.therouter.TheRouter
import com.therouter.router.Navigator

/**
 * 用户协议点击跳转，使用 webview
 */
class UserAgreementSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // Forces TheRouter to be loaded
        TheRouter.parserList
        val navigator = Navigator("http://zenvetia.com/jixiang/webview")
        val extras = navigator.extras
        extras.putString("loadUrl", "https://docs.example/user_center/common_protocal/service.html")
        extras.putBoolean("requestAgreement", true)
        extras.putString("loadTitle", "用户协议")
        navigator.navigation()
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is called before the overrides; otherwise its link styling would replace the fixed
        // color and the underline setting.
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#3484FE")
        ds.isUnderlineText = false
    }
}
