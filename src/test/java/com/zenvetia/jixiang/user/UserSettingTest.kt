package com.zenvetia.jixiang.user

import android.view.View
import com.qingzhou.platform.R
import com.tencent.mmkv.MMKV
import com.zenvetia.jixiang.mine.PayMineSupport
import com.zenvetia.jixiang.mine.PayMineSupport.started
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class UserSettingTest {

    @Before
    fun setUp() = PayMineSupport.start()

    @Test
    fun rowsOpenProfileAndCancellationAndQuitLogsOut() {
        // Read before any click, because the final session check needs the token as it was before
        // logout.
        val token = MMKV.defaultMMKV().decodeString("user_token", null)
        val page = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        page.findViewById<View>(R.id.ll_user_data).performClick()
        started("com.zenvetia.jixiang.user.UserModifyDataActivity")
        page.findViewById<View>(R.id.ll_user_cancellation).performClick()
        started("com.zenvetia.jixiang.user.UserCancellationAccountActivity")

        page.findViewById<View>(R.id.tv_quit).performClick()
        // Quit only opens a confirmation dialog, so the dialog is fetched from ShadowDialog and
        // its btn_sure is clicked to log out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure).performClick()
        started("com.zenvetia.jixiang.login.LoginWeChatActivity")
        assertFalse(StandIn.server.hasSession(token))
    }
}
