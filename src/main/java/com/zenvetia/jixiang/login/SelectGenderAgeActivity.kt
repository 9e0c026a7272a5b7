/*
 * Collects the user's gender and birthday, tints the submit button by whether both are set, and on
 * submit posts them, refreshes the stored user profile and moves to the next screen. Gender taps
 * and the nested birthday listener each write the activity's shared state and then call
 * updateButtonBackground. submitBaseInfo chains two LiveData calls: the profile fetch starts only
 * after the base-info post succeeds, and routing depends on whether course space info is already
 * in local storage.
 */
package com.zenvetia.jixiang.login

import android.os.Bundle
import android.util.Log
import android.view.View
import login.api.LoginApi
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import com.zenvetia.jixiang.login.request.AddBaseInfoRequestBody
import com.therouter.TheRouter
import app.binding.ActivitySelectGenderAgeBinding
import network.ServiceFactory
import picker.BirthdayPickerDialog
import app.course.ui.SwitchClickListener
import app.net.api.AppApiService
import course.AppStorage
import userstore.UserInfoStore
import toast.ToastUtil
import java.text.SimpleDateFormat
import java.util.Calendar

class SelectGenderAgeActivity : BaseActivity() {

    private val logTag = SelectGenderAgeActivity::class.simpleName
    private val userApi = ServiceFactory.create(
        LoginApi::class.java,
        "https://api.example/"
    )

    private val infoApi = ServiceFactory.create(
        AppApiService::class.java,
        "https://api.example/"
    )

    lateinit var binding: ActivitySelectGenderAgeBinding
    /**
     * 0 means no gender is picked; the male and female taps set 1 and 2, and only those two values
     * pass the submit check.
     */
    var gender = DEFAULT_VALUE
    private var birthDay: String? = null

    override fun shouldConsume(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Receives a picked date, shows it in the title, stores it as a date-time string and refreshes
     * the button.
     */
    class BirthdayPickerListener(private val activity: SelectGenderAgeActivity) :
        BirthdayPickerDialog.OnDateSetListener {
        override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
            Log.i("timePickerCustom", "$year------$monthOfYear--------$dayOfMonth")
            activity.binding.selectAgeTitle.text = "$year 年$monthOfYear 月$dayOfMonth 日"
            // monthOfYear is taken as 1-based while Calendar months are 0-based; the time fields
            // keep the current time, so 2000, 3, 15 formats as 2000-03-15 plus the time of
            // picking.
            val calendar =
                Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, monthOfYear - 1)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            activity.birthDay = simpleDateFormat.format(calendar.time)
            Log.i("timePickerCustom", "birthDay: ${activity.birthDay}")
            activity.updateButtonBackground()
        }
    }


    /**
     * Only the background changes here; the click listener stays active, so submitBaseInfo repeats
     * the same check.
     */
    fun updateButtonBackground() {
        if ((gender == 1 || gender == 2) && birthDay != null) {
            binding.btOpenApp.setBackgroundResource(R.drawable.button_clickable_bg)
        } else {
            binding.btOpenApp.setBackgroundResource(R.drawable.button_not_clickable_bg)
        }
    }

    private fun submitBaseInfo() {
        // Nothing is sent when either value is missing; birthDay is non-null inside this branch,
        // which the !! relies on.
        if ((gender == 1 || gender == 2) && birthDay != null) {
            val addBaseInfoRequestBody = AddBaseInfoRequestBody(gender, birthDay!!)
            val liveData = userApi.addBaseInfo(addBaseInfoRequestBody)
            liveData.observe(this@SelectGenderAgeActivity) { response ->
                val message = response.msg
                message?.let { Log.d(logTag, it) }
                if (response.isSuccess) {
                    //接口调用成功
                    infoApi.getUserInfoLive().observe(this@SelectGenderAgeActivity) {
                        if (it.isSuccess) {
                            if (it.data == null) {
                                ToastUtil.show("获取用户信息异常")
                            } else {
                                UserInfoStore.save(it.data)
                            }
                        }
                        // Routing runs whether or not the profile fetch succeeded: without stored
                        // course space info the user goes to the course-space chooser marked as
                        // first show, otherwise to the main screen.
                        if (AppStorage.store.decodeParcelable(
                                "course_space_info",
                                MivoDorResponseBody::class.java
                            ) == null
                        ) {
                            TheRouter.build("http://zenvetia.com/jixiang/course_choose_course_space")
                                .withBoolean("isFirstShow", true)
                                .navigation()
                        } else {
                            TheRouter.build("http://zenvetia.com/jixiang/main").navigation()
                        }
                        finish()
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectGenderAgeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Skipping closes the screen without submitting anything.
        binding.tvSelectSkip.setOnClickListener {
            finish()
        }
        binding.genderMale.setOnClickListener {
            gender = 1
            binding.genderMaleChecked.visibility = View.VISIBLE
            binding.genderFemaleChecked.visibility = View.GONE
            updateButtonBackground()
        }

        binding.genderFemale.setOnClickListener {
            gender = 2
            binding.genderFemaleChecked.visibility = View.VISIBLE
            binding.genderMaleChecked.visibility = View.GONE
            updateButtonBackground()
        }

        binding.selectAge.setOnClickListener(SwitchClickListener(this, 4))

        binding.btOpenApp.setOnClickListener {
            submitBaseInfo()
        }
    }
}
