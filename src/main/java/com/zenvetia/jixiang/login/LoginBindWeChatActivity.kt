package com.zenvetia.jixiang.login

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import api.CourseApi
import app.binding.LoginBindWeChatBinding
import app.login.account.BindPhoneClickListener
import app.login.account.BindWeChatCheckCallback
import app.login.account.BindWeChatMergeCheckCallback
import app.login.account.OneClickLoginConfig
import app.login.account.WeChatBindingInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qingzhou.platform.R
import com.therouter.router.Autowired
import com.umeng.analytics.MobclickAgent
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.login.request.BindMobileRequestBody
import com.zenvetia.jixiang.login.request.CheckMobileMergeRequestBody
import com.zenvetia.jixiang.login.request.LoginRequestBody
import com.zenvetia.jixiang.login.request.VerificationCodeRequestBody
import course.AppStorage
import network.ServiceFactory
import toast.ToastUtil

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
        binding.areaCodeText.setOnClickListener {
            showCountryCodes(this, loginViewModel, regionCode, LoginBindWeChatAreaCodeListener(this))
        }
        binding.sendCodeView.setOnClickListener { sendVerificationCode() }
        showCountdown(this, loginViewModel, binding.sendCodeView)
        binding.submitButton.setOnClickListener { submit() }
        binding.oneClickText.setOnClickListener {
            MobclickAgent.onEventObject(this, "wechat_bind_phone_click", hashMapOf<String, Any>("bind_method" to "一键绑定", "bind_action" to "bind"))
            val config = if (isWechatLogin) {
                OneClickLoginConfig(LoginOperatorUtil.OneClickScene.WECHAT_PENDING_BIND, binding.titleText.text.toString(),
                    WeChatBindingInfo(unionId ?: "", avatarUrl, nickName, !needMobile))
            } else {
                OneClickLoginConfig(LoginOperatorUtil.OneClickScene.BIND_MOBILE, binding.titleText.text.toString())
            }
            LoginOperatorUtil.startOneClickLogin(this, config)
        }
        LoginOperatorUtil.prefetchPhoneInfo(this, object : LoginOperatorUtil.Companion.PhoneInfoCallback {
            override fun onResult(errMsg: String, canLogin: Boolean) {
                if (canLogin) binding.oneClickText.visibility = View.VISIBLE
            }
        })
    }

    private fun isValidMobile(phone: String): Boolean =
        if (nationCode == "86") phone.startsWith("1") && phone.length == 11 else phone.length in 8..11

    private fun sendVerificationCode() {
        val phone = binding.phoneInput.text.toString()
        if (phone.isEmpty()) {
            ToastUtil.show("请输入手机号")
            return
        }
        if (!isValidMobile(phone)) {
            ToastUtil.show("手机号格式不正确")
            return
        }
        binding.sendCodeView.isClickable = false
        binding.sendCodeView.setTextColor(Color.parseColor("#666666"))
        loginViewModel.startCountdown()
        loginViewModel.loginApi.sendVerificationCode(VerificationCodeRequestBody(phone, nationCode, 2)).observe(this) {
            ToastUtil.show(if (it.isSuccess()) "验证码短信发送成功，请注意查收。" else it.msg ?: "验证码发送失败")
        }
    }

    /** Merge check first; its callback goes on to bindPhoneNumber or verifyPhoneLogin. */
    private fun submit() {
        if (binding.codeInput.text.isNullOrEmpty() || binding.phoneInput.text.isNullOrEmpty()) {
            ToastUtil.show("请输入手机号或验证码")
            return
        }
        if (!isValidMobile(binding.phoneInput.text.toString())) {
            ToastUtil.show("手机号格式不正确")
            return
        }
        binding.submitButton.isEnabled = false
        showLoading()
        val body = CheckMobileMergeRequestBody(binding.phoneInput.text.toString(), nationCode, binding.codeInput.text.toString())
        val call = LoginOperatorUtil.loginApi().checkMobileMerge(body)
        if (isWechatLogin) call.enqueue(BindWeChatMergeCheckCallback(this)) else call.enqueue(BindWeChatCheckCallback(this))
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
