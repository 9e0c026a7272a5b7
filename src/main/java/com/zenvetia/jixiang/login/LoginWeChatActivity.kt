package com.zenvetia.jixiang.login

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.login.account.OneClickLoginConfig
import app.login.account.PrivacyPolicySpan
import app.login.account.UserAgreementSpan
import app.course.ui.SwitchClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qingzhou.platform.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import com.zenvetia.feibianjixiang.wxapi.WXEntryActivity
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.response.CountryCodeResponseBody
import com.zenvetia.jixiang.login.request.AgreeWXAuthRequestBody
import com.zenvetia.jixiang.login.request.LoginRequestBody
import com.zenvetia.jixiang.login.response.LoginResponseBody
import course.AppStorage
import toast.ToastUtil

/** "我已阅读并同意《用户协议》和《隐私政策》" with both titles opening their pages. */
fun setProtocolText(textView: TextView) {
    val text = SpannableStringBuilder("我已阅读并同意")
    text.append("《用户协议》", UserAgreementSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.append("和")
    text.append("《隐私政策》", PrivacyPolicySpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = text
    textView.movementMethod = LinkMovementMethod.getInstance()
}

/** Opens the picker of the dialing codes [it] holds on [regionCode]; the choice goes to [listener]. */
fun showCountryCodes(activity: BaseActivity, it: BaseResponse<List<CountryCodeResponseBody>>, regionCode: String, listener: CountryCodeDialog.CountryCodeSelectListener) {
    val codes = it.data
    if (it.isSuccess() && !codes.isNullOrEmpty()) {
        val dialog = CountryCodeDialog(activity, codes.toMutableList(), regionCode)
        dialog.listener = listener
        dialog.show()
    } else {
        ToastUtil.show(it.msg ?: "网络异常，请检查网络")
    }
}

/** Tells whether the SMS code went out. */
fun showCodeSent(it: BaseResponse<Unit>) =
    ToastUtil.show(if (it.isSuccess()) "验证码短信发送成功，请注意查收。" else it.msg ?: "验证码发送失败")

/** Shows the SMS countdown on [view]; when it ends the label and a clickable blue view come back. */
fun showCountdown(activity: BaseActivity, viewModel: CountdownViewModel, view: TextView) {
    viewModel.countdownState.observe(activity) { state ->
        when (state) {
            is VerificationCodeLoadingState.GetVerificationCodeLoading -> view.text = state.showText
            is VerificationCodeLoadingState.VerificationCodeIdle -> {
                view.text = "获取验证码"
                view.isClickable = true
                view.setTextColor(Color.parseColor("#268BF0"))
            }
        }
    }
}

/** Refuses (true) while the agreement box is not ticked. */
fun showProtocolDialog(checkBox: CheckBox, oneClick: Boolean): Boolean {
    if (checkBox.isChecked) return false
    ToastUtil.show(if (oneClick) "请先阅读并同意用户协议和隐私政策后再一键登录" else "请先阅读并同意用户协议和隐私政策")
    return true
}

/**
 * Main login page: WeChat authorisation, operator one-click login (when the device allows it), and
 * the way to phone-number login.
 */
class LoginWeChatActivity : BaseActivity() {
    /** 1 when one-click login is possible on this device, 2 when not (CmccLoginCallback). */
    var loginType = 2
    private lateinit var protocol: CheckBox

    /** A command waits until the user is logged in (LoginInterceptor.handleAfterLogin). */
    override fun shouldConsume(): Boolean = false

    companion object {
        @JvmStatic
        fun onWeChatLoginClick(activity: LoginWeChatActivity) = activity.loginWithWeChat()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_we_chat)
        protocol = findViewById(R.id.cb_login_protocol)
        setProtocolText(findViewById(R.id.tv_login_protocol))
        val oneClick = findViewById<View>(R.id.bt_one_click_login)
        findViewById<View>(R.id.bt_we_chat_login).setOnClickListener(SwitchClickListener(this, 3))
        findViewById<View>(R.id.tv_mobile_login).setOnClickListener {
            TheRouter.build("http://zenvetia.com/jixiang/loginMobileNumber").navigation(this)
        }
        oneClick.setOnClickListener {
            if (!showProtocolDialog(protocol, true)) {
                LoginOperatorUtil.startOneClickLogin(this, OneClickLoginConfig(LoginOperatorUtil.OneClickScene.LOGIN, onWxLoginClick = { loginWithWeChat() }))
            }
        }
        LiveEventBus.get("event_cmcc_status", Int::class.java).observe(this) {
            oneClick.visibility = if (it == 1) View.VISIBLE else View.GONE
        }
        LiveEventBus.get(WXEntryActivity.EVENT_WECHAT_AUTH_CODE, String::class.java).observe(this) { onWeChatCode(it) }
        showLoading()
        LoginOperatorUtil.prefetchPhoneInfo(this, CmccLoginCallback(this))
    }

    /** Asks WeChat for an authorisation code; WXEntryActivity hands it back. */
    fun loginWithWeChat() {
        if (showProtocolDialog(protocol, false)) return
        LoginOperatorUtil.loginApi().getAppInfo().observe(this) { response ->
            val appId = response.data?.appId
            if (!response.isSuccess() || appId == null) {
                ToastUtil.show(response.msg ?: "网络异常，请检查网络")
                return@observe
            }
            val api = WXAPIFactory.createWXAPI(this, appId, true)
            if (!api.isWXAppInstalled) {
                ToastUtil.show("未检测到微信客户端，请安装后重试。")
                return@observe
            }
            api.registerApp(appId)
            api.sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "login"
            })
        }
    }

    /**
     * A WeChat account with a phone is logged in; one without goes to the bind page, which may
     * also let it skip (needMobile false).
     */
    private fun onWeChatCode(code: String) {
        showLoading()
        val tenantId = AppStorage.store.decodeString("tenant_id_str", null)
        LoginOperatorUtil.loginApi().agreeWXAuth(AgreeWXAuthRequestBody(code, tenantId)).observe(this) { response ->
            val auth = response.data
            if (!response.isSuccess() || auth == null) {
                dismissLoading()
                ToastUtil.show(response.msg ?: "微信授权失败")
                return@observe
            }
            if (auth.isBindMobile) {
                val body = LoginRequestBody(0, tenantId).apply { unionId = auth.unionId }
                LoginManagerCallback(null, LoginOperatorUtil.appApi(), body, this).onLoggedIn(
                    LoginResponseBody(auth.clientId, auth.token, auth.stuId.toString(), true, true, true, needMobile = false)
                )
            } else {
                dismissLoading()
                TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                    .withBoolean("needMobile", auth.needMobile)
                    .withString("unionId", auth.unionId)
                    .withString("headImgUrl", auth.headImgUrl)
                    .withString("nickName", auth.nickName)
                    .withString("eventSourceValue", "login")
                    .navigation(this)
            }
        }
    }
}
