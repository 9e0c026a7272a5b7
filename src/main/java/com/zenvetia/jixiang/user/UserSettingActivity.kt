/*
 * Shows the account settings screen, creating an API service and attaching click listeners to
 * three views, with only the tv_quit listener receiving that service. The nested FunctionObserver
 * adapts a Kotlin lambda to an Observer, which LogoutDialogListener uses to watch the logout
 * response.
 */
package com.zenvetia.jixiang.user

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.net.api.AppApiService
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity
import kotlin.jvm.internal.FunctionAdapter
import listener.LoginClickListener
import network.ServiceFactory
import unnamed.SwitchClickListener
import app.course.ui.SwitchClickListener as ActivityClickListener

class UserSettingActivity : BaseTitleActivity() {
    override fun getPageTitle(): String = "账号设置"

    override fun getContentLayoutId(): Int = R.layout.activity_user_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The service is cast to AppApiService and passed only to the quit listener.
        val apiService =
            ServiceFactory.create(AppApiService::class.java, "https://api-app.example/") as AppApiService
        findViewById<LinearLayout>(R.id.ll_user_cancellation).setOnClickListener(
            SwitchClickListener(11, this)
        )
        findViewById<LinearLayout>(R.id.ll_user_data).setOnClickListener(
            ActivityClickListener(this, 5)
        )
        findViewById<TextView>(R.id.tv_quit).setOnClickListener(
            LoginClickListener(
                4,
                this,
                apiService
            )
        )
    }

    /**
     * Equality and hash code follow the wrapped function, so two wrappers around the same lambda
     * compare equal.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            // Any other Observer that is also a FunctionAdapter is compared by its delegate;
            // anything else is unequal.
            val result = if (other is Observer<*> && other is FunctionAdapter) {
                function == other.functionDelegate
            } else {
                false
            }
            return result
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun onChanged(t: Any?) {
            function(t)
        }
    }

}
