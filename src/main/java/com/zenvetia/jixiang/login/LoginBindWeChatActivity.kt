package com.zenvetia.jixiang.login

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import api.CourseApi
import app.binding.LoginBindWeChatBinding
import app.course.ui.DispatchClickListener
import app.entry.ActionClickListener
import app.login.account.BindPhoneClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qingzhou.platform.R
import com.therouter.router.Autowired
import com.umeng.analytics.MobclickAgent
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.request.BindMobileRequestBody
import com.zenvetia.jixiang.login.request.LoginRequestBody
import com.zenvetia.jixiang.login.response.CountryCodeResponseBody
import course.AppStorage
import network.ServiceFactory

/**
 * Binds a phone (SMS code or one-click) either to a WeChat account that has none yet
 * (isWechatLogin: the bind logs it in) or to the logged-in account. The result goes out on
 * event_bind_user_phone_success; leaving without binding posts false.
 */
class LoginBindWeChatActivity : BaseActivity() {
    @JvmField @Autowired(name = "needMobile") var needMobile: Boolean = false
    @JvmField @Autowired(name = "eventSourceValue") var entrySource: String? = null
    @JvmField @Autowired(name = "headImgUrl") var avatarUrl: String? = null
    @JvmField @Autowired(name = "nickName") var nickName: String? = null
    @JvmField @Autowired(name = "pageTitle") var bindTitle: String? = null
    @JvmField @Autowired(name = "unionId") var unionId: String? = null

    lateinit var binding: LoginBindWeChatBinding
    var regionCode = "CN"
    var nationCode = "86"
    private lateinit var loginViewModel: CountdownViewModel

    /** A command waits until the user is logged in (LoginInterceptor.handleAfterLogin). */
    override fun shouldConsume(): Boolean = false

    val isWechatLogin: Boolean get() = !unionId.isNullOrEmpty()

    /** After a skip login: closes the login and bind pages. */
    class LoginFlowFinisher : LoginOperatorUtil.Companion.LoginResultCallback {
        override fun onSuccess() {
            BaseApplication.instance?.activities?.toList()?.forEach {
                if (it is LoginWeChatActivity || it is LoginBindWeChatActivity) it.finish()
            }
        }

        override fun onError(message: String) {}
    }

    companion object {
        @JvmStatic
        fun trackBindResult(activity: LoginBindWeChatActivity, success: Boolean, message: String) {
            MobclickAgent.onEventObject(activity, "wechat_bind_phone_result", hashMapOf<String, Any>(
                "bind_result" to if (success) "success" else "fail",
                "fail_reason" to message,
                "source" to (activity.entrySource ?: ""),
            ))
        }
    }

    /** The dialing codes have come (LoginActionClickListener type 0): the picker opens. */
    fun onCountryCodes(response: BaseResponse<List<CountryCodeResponseBody>>) =
        showCountryCodes(this, response, regionCode, LoginBindWeChatAreaCodeListener(this))

    /** The answer to a code request (LoginPageClickListener type 0). */
    fun onVerificationCodeSent(response: BaseResponse<Unit>) = showCodeSent(response)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_bind_we_chat)
        binding = LoginBindWeChatBinding(
            findViewById(R.id.login_bind_root), findViewById(R.id.tv_bind_title), findViewById(R.id.tv_bind_area_code),
            findViewById(R.id.et_bind_mobile), findViewById(R.id.et_bind_code), findViewById(R.id.tv_bind_send_code),
            findViewById(R.id.bt_bind_submit), findViewById(R.id.tv_bind_one_click), findViewById(R.id.tv_bind_skip),
            findViewById(R.id.iv_bind_close),
        )
        bindTitle?.let { binding.titleText.text = it }
        loginViewModel = ViewModelProvider(this).get(CountdownViewModel::class.java)
        binding.closeView.setOnClickListener(BindPhoneClickListener(this, 0))
        onBackPressedDispatcher.addCallback(this) {
            LiveEventBus.get<Boolean>("event_bind_user_phone_success").post(false)
            finish()
        }
        if (isWechatLogin && !needMobile) {
            binding.skipText.visibility = View.VISIBLE
            binding.skipText.setOnClickListener(BindPhoneClickListener(this, 1))
        }
        findViewById<View>(R.id.iv_bind_clear_mobile).setOnClickListener(DispatchClickListener(3, this))
        binding.areaCodeText.setOnClickListener(LoginActionClickListener(0, loginViewModel, this))
        binding.sendCodeView.setOnClickListener(LoginPageClickListener(0, this, loginViewModel))
        showCountdown(this, loginViewModel, binding.sendCodeView)
        binding.submitButton.setOnClickListener(ActionClickListener(this, 4))
        binding.oneClickText.setOnClickListener(unnamed.SwitchClickListener(7, this))
        LoginOperatorUtil.prefetchPhoneInfo(this, object : LoginOperatorUtil.Companion.PhoneInfoCallback {
            override fun onResult(errMsg: String, canLogin: Boolean) {
                if (canLogin) binding.oneClickText.visibility = View.VISIBLE
            }
        })
    }

    /** WeChat account: logs in with the phone and SMS code, which binds the WeChat account to it. */
    fun bindPhoneNumber() {
        binding.submitButton.isEnabled = false
        showLoading()
        val body = LoginRequestBody(1, AppStorage.store.decodeString("tenant_id_str", null))
        body.mobile = binding.phoneInput.text.toString()
        body.smsCode = binding.codeInput.text.toString()
        body.nationCode = nationCode
        body.unionId = unionId
        body.avatarUrl = avatarUrl
        body.nickName = nickName
        LoginOperatorUtil.loginApi().login(body)
            .enqueue(LoginManagerCallback(LoginBindWeChatSuccessCallback(this), LoginOperatorUtil.appApi(), body, this))
    }

    /** Logged-in account: binds the phone; confirmMerge 1 once the user accepted the merge. */
    fun verifyPhoneLogin(confirmMerge: Int) {
        binding.submitButton.isEnabled = false
        showLoading()
        val body = BindMobileRequestBody()
        body.mobile = binding.phoneInput.text.toString()
        body.nationCode = nationCode
        body.smsCode = binding.codeInput.text.toString()
        body.confirmMerge = confirmMerge
        val courseApi = ServiceFactory.create(CourseApi::class.java, LoginOperatorUtil.BASE_URL, 30L)
        LoginOperatorUtil.loginApi().bindMobile(body)
            .enqueue(BindPhoneCallback(LoginOperatorUtil.appApi(), LoginBindWeChatLoginCallback(this), courseApi, this))
    }
}
