/*
 * Lets a signed-in user replace the phone number on their account. The user types a number, can
 * pick a country calling code from a dialog filled by a network call, and requests an SMS code,
 * which starts a countdown in CountdownViewModel that keeps the send link locked until the state
 * returns to idle. Confirming validates the number and runs a merge check; submitMobileChange and
 * onMobileChangeSuccess are public and are not called in this class. Both binding and
 * loginViewModel are assigned in onCreate, so every other method depends on onCreate having run
 * first.
 */
package com.zenvetia.jixiang.login

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.login.account.ChangeMobileCallback
import app.login.account.ChangeMobileCheckCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.login.request.ChangeMobileRequestBody
import com.zenvetia.jixiang.login.request.CheckMobileMergeRequestBody
import com.zenvetia.jixiang.login.request.VerificationCodeRequestBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import api.CourseApi
import app.binding.ActivityChangeMobileBinding
import app.course.ui.DispatchClickListener
import app.course.ui.SwitchClickListener
import login.api.LoginApi
import network.ServiceFactory
import course.AppStorage
import course.CipherHelper
import toast.ToastUtil
import app.net.api.AppApiService
import userstore.UserInfoStore

class ChangeMobileActivity: BaseTitleActivity() {
    /**
     * Provides both the countdown state and loginApi, which sends codes and loads calling codes.
     */
    private lateinit var loginViewModel: CountdownViewModel
    private var mobileNumber = ""
    lateinit var binding: ActivityChangeMobileBinding
    private val loginApiService: LoginApi by lazy {
        ServiceFactory.createService(LoginApi::class.java,"https://api-app.learning-platform.example/", 30L, 16)
    }
    /**
     * Plain Lazy objects rather than delegated properties, so the service is only created when
     * .value is read.
     */
    val userApi = lazy {
        ServiceFactory.createService(AppApiService::class.java,"https://api-app.learning-platform.example/", 30L, 16)
    }
    val courseApi = lazy {
        ServiceFactory.createService(CourseApi::class.java,"https://api-app.learning-platform.example/", 30L, 16)
    }
    /**
     * nationCode goes into every request body and picks the validation rule in isValidMobile;
     * regionCode is handed to the country dialog.
     */
    var regionCode = "CN"
    var nationCode = "86"

    companion object {
        /** The title bar's way out of the page: it closes without a change. */
        @JvmStatic
        fun onCloseClick(activity: ChangeMobileActivity) = activity.finish()

        /** The confirm button (DispatchClickListener kind 2). */
        @JvmStatic
        fun onConfirmClick(activity: ChangeMobileActivity) = with(activity) {
            val mobile = binding.etMobileNumberInput.text.toString()
            if (isValidMobile(mobile)) {
                // The merge check comes first; ChangeMobileCheckCallback then submits the change.
                binding.btConfirmChange.isEnabled = false
                showLoading()
                loginApiService.checkMobileMerge(CheckMobileMergeRequestBody(mobile, nationCode, binding.etVerificationCode.text.toString()))
                    .enqueue(ChangeMobileCheckCallback(this, mobile))
            }
        }
    }

    private fun sendVerificationCode() {
        val mobile = binding.etMobileNumberInput.text.toString()
        // isValidMobile has already shown its toast, and the early return means no countdown
        // starts.
        if(!isValidMobile(mobile)){
            return
        }
        // The link stays unclickable until the countdown observer in onCreate sees
        // VerificationCodeIdle.
        binding.tvVerificationCode.isClickable = false
        binding.tvVerificationCode.setTextColor(Color.parseColor("#666666"))
        // The countdown starts before the send result arrives, so a failed send still runs the
        // whole countdown, and the observer below shows nothing on failure.
        loginViewModel.startCountdown()
        val sendVerificationCode = loginViewModel.loginApi.sendVerificationCode(
            VerificationCodeRequestBody(mobile, nationCode, 2)
        )
        // Each tap observes a new LiveData bound to this activity's lifecycle.
        sendVerificationCode.observe(this) {
            if (it.isSuccess()) {
                ToastUtil.show("验证码短信发送成功，请注意查收。")
            }
        }
    }

    private fun loadNationCodes() {
        // This local shadows the nationCode field; the field is not read or changed here.
        val nationCode = loginViewModel.loginApi.getCountryCodes()
        nationCode.observe(this) {
            if(it.isSuccess()){
                // Null data counts as empty, so the !! on the next line cannot fail.
                val isEnable = it.data?.isNotEmpty() == true
                if(isEnable){
                    val dialog = CountryCodeDialog(this, it.data!!.toMutableList(), this.regionCode)
                    dialog.listener = ChangeMobileCountryListener(this)
                    dialog.show()
                }else{
                    // Both branches fall back to the same text when the response has no message.
                    ToastUtil.show(it.msg?:"网络异常，请检查网络")
                }

            }else{
                ToastUtil.show(it.msg?:"网络异常，请检查网络")
            }

        }
    }

    /**
     * The first argument is sent as the mobile number, and smsCodeValid becomes confirmMerge.
     */
    fun submitMobileChange(
        code:String,
        smsCodeValid:Boolean
    ) {
        // Disables the button here too, so this path locks it even when it is reached without
        // onConfirmClick.
        binding.btConfirmChange.isEnabled = false
        showLoading()
        loginApiService
            .changeMobile(
                ChangeMobileRequestBody(
                    mobile = code,
                    nationCode = nationCode,
                    smsCode = binding.etVerificationCode.text.toString(),
                    confirmMerge = smsCodeValid
                )
            )
            .enqueue(ChangeMobileCallback(this))
    }

    fun onMobileChangeSuccess(body: UserInfoResponseBody) {
        // Hides the loading view and unlocks the button, then saves the new user info, posts the
        // event and closes the page.
        dismissLoading()
        binding.btConfirmChange.isEnabled = true
        UserInfoStore.save(body)
        // Receivers must subscribe with exactly this key and a Boolean type.
        LiveEventBus.get<Boolean>("event_bind_user_phone_success").post(true);
        ToastUtil.show("更换手机号成功")
        finish()
    }

    override fun getPageTitle(): String {
        return "更换手机号"
    }

    override fun getContentLayoutId(): Int = R.layout.activity_change_mobile

    /**
     * With nationCode "86", a number of 11 characters that starts with 1 passes, and one of 10
     * characters or one that starts with 2 fails. Other codes only need 8 to 11 characters, and
     * the leading digit is not checked. No rule checks that the characters are digits.
     */
    private fun isValidMobile(phoneNumber: String): Boolean {
        val start = phoneNumber.startsWith("1")
        var isValid: Boolean = if (nationCode == "86") {
            start && phoneNumber.length == 11
        }else{
            phoneNumber.length in 8..11
        }
        // The toast is shown here, so callers just return on false.
        if(!isValid){
            ToastUtil.show("手机号格式不正确")
        }
        return isValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must already be in the view tree when super.onCreate returns.
        val root = findViewById<View>(R.id.change_mobile_root)
        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val btConfirmChange = requireChild<AppCompatButton>(R.id.bt_confirm_change)
        // Throws ClassCastException if the root is not a ConstraintLayout.
        val changeMobileRoot = root as ConstraintLayout
        val etMobileNumberInput = requireChild<EditText>(R.id.et_mobile_number_input)
        val etVerificationCode = requireChild<EditText>(R.id.et_verification_code)
        val ivClear = requireChild<ImageView>(R.id.iv_clear)
        // These three views are only checked to be present; they are not stored in the binding.
        requireChild<ImageView>(R.id.iv_code)
        requireChild<ImageView>(R.id.iv_mobile)
        requireChild<TextView>(R.id.tv_change_mobile_hint)
        val tvPhoneNationCode = requireChild<TextView>(R.id.tv_phone_nation_code)
        val tvVerificationCode = requireChild<TextView>(R.id.tv_verification_code)
        val viewCodeLine = requireChild<View>(R.id.view_code_line)
        val viewMobileLine = requireChild<View>(R.id.view_mobile_line)
        // The arguments are passed by position, so their order must match the binding's
        // constructor.
        binding = ActivityChangeMobileBinding(
            changeMobileRoot,
            btConfirmChange,
            etMobileNumberInput,
            etVerificationCode,
            ivClear,
            tvPhoneNationCode,
            tvVerificationCode,
            viewCodeLine,
            viewMobileLine
        )
        loginViewModel = ViewModelProvider(this).get(CountdownViewModel::class.java)
        // Gives an empty string when no user info is stored, the encrypted number is missing, or
        // it is blank.
        mobileNumber = AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)?.mobileEncry?.let {
            if(it.isNotBlank()){
                CipherHelper.decrypt(it,CipherHelper.KEY)
            }else{
                ""
            }
        }?:""
        binding.tvVerificationCode.setOnClickListener {
            sendVerificationCode()
        }

        binding.btConfirmChange.setOnClickListener(DispatchClickListener(2, this))

        backIcon.setOnClickListener(SwitchClickListener(this, 2))
        // Clears only the number field; the entered code stays.
        binding.ivClear.setOnClickListener {
            binding.etMobileNumberInput.setText("")
        }
        binding.tvPhoneNationCode.setOnClickListener {
            loadNationCodes()
        }

        // Loading states show the remaining-time text; idle restores the label, the clickability
        // and the color that sendVerificationCode changed.
        loginViewModel.countdownState.observe(this) { state ->
            when (state) {
                is VerificationCodeLoadingState.GetVerificationCodeLoading -> {
                    binding.tvVerificationCode.text = state.showText
                }
                is VerificationCodeLoadingState.VerificationCodeIdle -> {
                    binding.tvVerificationCode.text = "获取验证码"
                    binding.tvVerificationCode.isClickable = true
                    binding.tvVerificationCode.setTextColor(Color.parseColor("#268BF0"))
                }
            }
        }
    }

}
