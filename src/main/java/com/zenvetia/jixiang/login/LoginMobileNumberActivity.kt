package com.zenvetia.jixiang.login

import android.graphics.Color
import android.os.Bundle
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import app.binding.ItemEditBinding
import app.login.account.OneClickLoginConfig
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.login.request.LoginRequestBody
import com.zenvetia.jixiang.login.request.VerificationCodeRequestBody
import course.AppStorage
import toast.ToastUtil

/**
 * Phone number and SMS code login (loginType 1), with the country code, the code countdown, the
 * agreement box and one-click login when the device allows it.
 */
class LoginMobileNumberActivity : BaseActivity() {
    /**
     * titleInput phone, descInput SMS code, subtitleText country code, statusText "get code",
     * titleText one-click login, button login, checkBox agreement, priceText agreement text,
     * icon clears the phone, container holds the agreement.
     */
    lateinit var binding: ItemEditBinding
    var regionCode = "CN"
    var phoneCountryCode = "86"
    private lateinit var loginViewModel: CountdownViewModel

    /** A command waits until the user is logged in (LoginInterceptor.handleAfterLogin). */
    override fun shouldConsume(): Boolean = false

    fun showProtocolDialog(checkBox: CheckBox, oneClick: Boolean): Boolean =
        com.zenvetia.jixiang.login.showProtocolDialog(checkBox, oneClick)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_mobile_number)
        binding = ItemEditBinding(
            findViewById(R.id.login_mobile_root), findViewById(R.id.bt_login), findViewById(R.id.cb_login_protocol),
            findViewById(R.id.et_mobile), findViewById(R.id.et_code), findViewById(R.id.iv_clear_mobile),
            findViewById(R.id.ll_protocol), findViewById(R.id.tv_one_click_login), findViewById(R.id.tv_area_code),
            findViewById(R.id.tv_login_protocol), findViewById(R.id.tv_get_code),
        )
        setProtocolText(binding.priceText)
        loginViewModel = ViewModelProvider(this).get(CountdownViewModel::class.java)
        binding.icon.setOnClickListener { binding.titleInput.setText("") }
        binding.subtitleText.setOnClickListener {
            showCountryCodes(this, loginViewModel, regionCode, LoginMobileNumberAreaCodeListener(this))
        }
        binding.statusText.setOnClickListener { sendVerificationCode() }
        showCountdown(this, loginViewModel, binding.statusText)
        binding.button.setOnClickListener { login() }
        binding.titleText.setOnClickListener {
            if (!showProtocolDialog(binding.checkBox, true)) {
                LoginOperatorUtil.startOneClickLogin(this, OneClickLoginConfig(LoginOperatorUtil.OneClickScene.LOGIN))
            }
        }
        LoginOperatorUtil.prefetchPhoneInfo(this, LoginMobileNumberStateListener(this))
    }

    private fun sendVerificationCode() {
        val mobile = binding.titleInput.text.toString()
        val valid = if (phoneCountryCode == "86") mobile.startsWith("1") && mobile.length == 11 else mobile.length in 8..11
        if (!valid) {
            ToastUtil.show("手机号格式不正确")
            return
        }
        binding.statusText.isClickable = false
        binding.statusText.setTextColor(Color.parseColor("#666666"))
        loginViewModel.startCountdown()
        loginViewModel.loginApi.sendVerificationCode(VerificationCodeRequestBody(mobile, phoneCountryCode)).observe(this) {
            ToastUtil.show(if (it.isSuccess()) "验证码短信发送成功，请注意查收。" else it.msg ?: "验证码发送失败")
        }
    }

    private fun login() {
        if (binding.descInput.text.isNullOrEmpty() || binding.titleInput.text.isNullOrEmpty()) {
            ToastUtil.show("请输入手机号或验证码")
            return
        }
        if (showProtocolDialog(binding.checkBox, false)) return
        val body = LoginRequestBody(1, AppStorage.store.decodeString("tenant_id_str", null))
        body.mobile = binding.titleInput.text.toString()
        body.smsCode = binding.descInput.text.toString()
        body.nationCode = phoneCountryCode
        showLoading()
        LoginOperatorUtil.loginApi().login(body).enqueue(LoginManagerCallback(null, LoginOperatorUtil.appApi(), body, this))
    }
}
