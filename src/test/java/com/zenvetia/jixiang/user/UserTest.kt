package com.zenvetia.jixiang.user

import android.view.View
import com.qingzhou.platform.R
import com.tencent.mmkv.MMKV
import com.zenvetia.jixiang.mine.PayMineSupport
import com.zenvetia.jixiang.mine.PayMineSupport.started
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class UserTest {

    @Before
    fun setUp() = PayMineSupport.start()

    @Test
    fun cancellingTheAccountClearsTheUserAndOpensLogin() {
        // Captured before the click, so the server can still be asked about the old session after
        // the app has removed the token from MMKV.
        val token = MMKV.defaultMMKV().decodeString("user_token", null)
        val page = Robolectric.buildActivity(UserCancellationAccountActivity::class.java).setup().get()
        page.findViewById<View>(R.id.tv_logout).performClick()
        started("com.zenvetia.jixiang.login.LoginWeChatActivity")
        assertNull(StandIn.server.find("users", "stuId", "10001"))
        assertFalse(StandIn.server.hasSession(token))
        assertNull(MMKV.defaultMMKV().decodeString("user_token", null))
    }
}
