/*
 * Checks the profile tab built by PayMineSupport.mineTab. It covers the signed-in user's name and
 * id and the customer-service row shown once the phone number arrives. It also checks the rows
 * that open the order, deposit, about and settings pages, the new-user campaign link of space 102,
 * and logout after confirming.
 */
package com.zenvetia.jixiang.mine

import android.view.View
import com.qingzhou.platform.R
import com.tencent.mmkv.MMKV
import com.zenvetia.jixiang.mine.PayMineSupport.mineTab
import com.zenvetia.jixiang.mine.PayMineSupport.started
import com.zenvetia.jixiang.mine.PayMineSupport.text
import com.zenvetia.jixiang.mine.PayMineSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn

/** The profile tab (PayMineSupport.mineTab). */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    @Before
    fun setUp() = PayMineSupport.start()

    @Test
    fun profileTabShowsTheUserAndItsRowsOpenTheirPages() {
        val fragment = mineTab()
        val v = fragment.requireView()
        assertEquals("小明", text(v, R.id.tv_user_nick_name))
        assertEquals("ID: 10001", text(v, R.id.tv_user_id))
        // The customer-service row appears only after the number has loaded, so the test waits
        // before reading cachedPhone.
        waitFor { fragment.binding.llCustomerService.visibility == View.VISIBLE }
        assertEquals("400-000-0000", fragment.cachedPhone)
        // Each row click starts its page, and started() matches it by full class name.
        mapOf(R.id.ll_order to "MyOrderListActivity", R.id.ll_prepayment to "MyPrepaymentListActivity",
            R.id.ll_about_us to "AboutUsActivity").forEach { (row, page) ->
            v.findViewById<View>(row).performClick()
            started("com.zenvetia.jixiang.mine.$page")
        }
        v.findViewById<View>(R.id.ll_user_setting).performClick()
        started("com.zenvetia.jixiang.user.UserSettingActivity")
    }

    @Test
    fun newbieBenefitOfTheSpaceOpensItsPageWithTheUser() {
        // Signing in with space 102 gives the token the campaign URL must carry, along with
        // applicationId s102.
        val token = StandIn.signIn(tenantId = 102)
        val fragment = mineTab()
        waitFor { fragment.binding.llNewUserCampaign.visibility == View.VISIBLE }
        fragment.binding.llNewUserCampaign.performClick()
        assertEquals("http://127.0.0.1/h5/campaign/102?applicationId=s102&token=$token",
            started("com.zenvetia.jixiang.web.WebViewActivity").getStringExtra("loadUrl"))
    }

    @Test
    fun logoutAfterConfirmingEndsTheSessionAndOpensLogin() {
        // Read before logout, so the server session can be checked as ended afterwards.
        val token = MMKV.defaultMMKV().decodeString("user_token", null)
        mineTab().requireView().findViewById<View>(R.id.tv_logout).performClick()
        // The confirm dialog is the latest one shown; btn_sure confirms the logout.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure).performClick()
        started("com.zenvetia.jixiang.login.LoginWeChatActivity")
        assertFalse(StandIn.server.hasSession(token))
        assertNull(MMKV.defaultMMKV().decodeString("user_token", null))
    }
}
