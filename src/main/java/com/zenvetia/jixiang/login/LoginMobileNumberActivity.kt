package com.zenvetia.jixiang.login

import android.graphics.Color
import android.os.Bundle
import android.widget.CheckBox
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.ItemEditBinding
import app.course.ui.DispatchClickListener
import app.entry.ActionClickListener
import app.entry.SwitchClickListener
import com.qingzhou.platform.R
import com.therouter.TheRouter
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.request.VerificationCodeRequestBody
import com.zenvetia.jixiang.login.response.CountryCodeResponseBody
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

    companion object {
        /** The other way in: back to the WeChat login page. */
        @JvmStatic
        fun startWechatLogin(activity: LoginMobileNumberActivity) {
            TheRouter.build("http://zenvetia.com/jixiang/login_we_chat").navigation(activity)
            activity.finish()
        }
    }

    /** The dialing codes have come (LoginActionClickListener type 1): the picker opens. */
    fun onCountryCodes(response: BaseResponse<List<CountryCodeResponseBody>>) =
        showCountryCodes(this, response, regionCode, LoginMobileNumberAreaCodeListener(this))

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
        binding.icon.setOnClickListener(ActionClickListener(this, 5))
        binding.subtitleText.setOnClickListener(LoginActionClickListener(1, loginViewModel, this))
        binding.statusText.setOnClickListener { sendVerificationCode() }
        showCountdown(this, loginViewModel, binding.statusText)
        binding.button.setOnClickListener(SwitchClickListener(4, this))
        binding.titleText.setOnClickListener(DispatchClickListener(4, this))
        findViewById<View>(R.id.tv_we_chat_login).setOnClickListener(unnamed.SwitchClickListener(8, this))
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
        loginViewModel.loginApi.sendVerificationCode(VerificationCodeRequestBody(mobile, phoneCountryCode)).observe(this) { showCodeSent(it) }
    }
}
