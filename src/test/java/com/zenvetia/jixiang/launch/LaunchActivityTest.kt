/*
 * Checks LaunchActivity's privacy gate. With no privacy_init_success flag, it shows the agreement
 * and starts nothing until the user answers. Agreeing stores the flag, starts the WeChat login
 * page and finishes the activity; declining finishes without storing or starting anything. With
 * the flag stored and a user_token in MMKV, no agreement view is inflated and the main screen
 * starts.
 */
package com.zenvetia.jixiang.launch

import android.content.Context
import android.view.View
import com.qingzhou.platform.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.until

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** TheRouter holds a navigation until its route map is loaded in the background: wait for the start. */
    private fun nextStarted(): String? {
        // peek leaves the intent queued, so the next call returns that same start.
        until("a start") { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    private fun privacyAgreed() =
        app.getSharedPreferences("privacy_init", Context.MODE_PRIVATE).getBoolean("privacy_init_success", false)

    @Test
    fun firstStartShowsAgreementAndAgreeingOpensLogin() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val agree = activity.findViewById<View>(R.id.btn_agree)
        assertTrue(agree.isShown)
        // Nothing may start before the user has answered the agreement.
        assertNull(shadowOf(app).nextStartedActivity)

        agree.performClick()

        assertTrue(privacyAgreed())
        assertEquals("com.zenvetia.jixiang.login.LoginWeChatActivity", nextStarted())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterStartSkipsAgreementAndOpensMainWhenSignedIn() {
        // Stored synchronously before the activity is built, so onCreate sees the earlier
        // agreement.
        app.getSharedPreferences("privacy_init", Context.MODE_PRIVATE).edit().putBoolean("privacy_init_success", true).commit()
        MMKV.defaultMMKV().encode("user_token", "t-1")

        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        // null rather than hidden: the agreement layout is not inflated at all on a later start.
        assertNull(activity.findViewById<View>(R.id.btn_agree))
        assertEquals("com.zenvetia.jixiang.MainActivity", nextStarted())
    }

    @Test
    fun decliningLeavesTheApp() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_disagree).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(!privacyAgreed())
        // Declining must not start any page, not even the login.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
