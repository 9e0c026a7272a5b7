/*
 * Opens the member screen: it styles a white, light status bar, reads the stored user info and
 * passes its membership expiry time to MemberUI.
 */
package com.zenvetia.jixiang.member

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.qingzhou.platform.R
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import course.AppStorage
import course.StatusBarHelper

class MemberActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.white))
        StatusBarHelper.setLightStatusBar(this)
        super.onCreate(savedInstanceState)
        // Stays empty when no user info is stored under user_info or its expiry time is null.
        var memberExpirationTime = ""
        AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)?.let {
            memberExpirationTime = it.memberExpirationTime ?: ""
        }
        setContent {
            MemberUI(memberExpirationTime = memberExpirationTime, memberActivity = this)
        }
    }
}
