/*
 * Account-cancellation screen. Tapping tv_logout sends the cancel request. On success the app
 * shows a toast, finishes all activities through BaseApplication, clears stored user data, then
 * routes to the WeChat login screen. Nothing happens on failure.
 */
package com.zenvetia.jixiang.user

import android.os.Bundle
import android.widget.TextView
import app.net.api.AppApiService
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.therouter.TheRouter
import course.AppStorage
import network.ServiceFactory
import toast.ToastUtil

/**
 * 注销账号
 */
class UserCancellationAccountActivity : BaseTitleActivity() {

    override fun getPageTitle(): String {
        return "注销账号"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_user_cancellation_account
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userApiService =
            ServiceFactory.create(AppApiService::class.java, "https://backend.example/")
        findViewById<TextView>(R.id.tv_logout).setOnClickListener {
            val data = userApiService.cancelAccount()
            // Each tap starts a new request and adds a new observer bound to this activity's
            // lifecycle.
            data.observe(this) {
                val response = it as BaseResponse<*>
                if (response.isSuccess) {
                    ToastUtil.show("账号注销成功")
                    // Activities are finished before the user data is cleared and before the login
                    // route is opened.
                    BaseApplication.instance?.finishAllActivities()
                    AppStorage.clearUserData()
                    TheRouter.build("http://zenvetia.com/jixiang/login_we_chat")
                        .navigation(this)
                }
            }
        }
    }
}
