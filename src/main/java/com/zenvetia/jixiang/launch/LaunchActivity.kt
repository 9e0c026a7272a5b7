package com.zenvetia.jixiang.launch

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.login.account.PrivacyPolicySpan
import app.login.account.UserAgreementSpan
import com.qingzhou.platform.R
import com.therouter.TheRouter
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.utils.slog.SlogStatisticUtil

/**
 * 启动页：首次启动展示隐私协议，同意后写入 privacy_init_success，
 * 之后按是否存有 user_token 进入登录页或主界面。
 */
class LaunchActivity : BaseActivity() {

    companion object {
        const val ROUTE_LOGIN = "http://zenvetia.com/jixiang/login_we_chat"
        const val ROUTE_MAIN = "http://zenvetia.com/jixiang/main"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("privacy_init", MODE_PRIVATE)
        if (prefs.getBoolean("privacy_init_success", false)) {
            openNext()
            return
        }
        setContentView(R.layout.activity_launch)
        val content = findViewById<TextView>(R.id.tv_privacy_content)
        content.text = SpannableStringBuilder(getString(R.string.privacy_dialog_content))
            .append(getString(R.string.privacy_user_agreement), UserAgreementSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(getString(R.string.privacy_and))
            .append(getString(R.string.privacy_policy), PrivacyPolicySpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(getString(R.string.privacy_dialog_end))
        content.movementMethod = LinkMovementMethod.getInstance()
        findViewById<View>(R.id.btn_agree).setOnClickListener {
            prefs.edit().putBoolean("privacy_init_success", true).apply()
            SlogStatisticUtil.sendFirstLaunchEvent(this)
            openNext()
        }
        findViewById<View>(R.id.btn_disagree).setOnClickListener { finish() }
    }

    private fun openNext() {
        TheRouter.build(if (userToken.isNullOrEmpty()) ROUTE_LOGIN else ROUTE_MAIN).navigation(this)
        finish()
    }
}
