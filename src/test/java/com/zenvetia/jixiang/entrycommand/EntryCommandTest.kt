/*
 * Covers the two ways a command reaches the app: text copied to the clipboard, which is read when
 * a screen resumes, and a deep link handled by DispatchActivity. Each test starts the StandIn
 * server, signs in and marks the privacy agreement as accepted. The clipboard tests use copy, then
 * resumeAnyScreen launches WebViewActivity and polls for up to three seconds for the expected
 * dialog. They then click its buttons, or check the server log and CommandStore.pending.
 */
package com.zenvetia.jixiang.entrycommand

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import app.course.ui.CoursePasscodeDialog
import app.course.ui.PayCommandDialog
import com.qingzhou.platform.R
import com.tencent.mmkv.MMKV
import com.zenvetia.jixiang.launch.LaunchActivity
import com.zenvetia.jixiang.web.WebViewActivity
import entrystore.CommandStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn
import testsupport.started
import testsupport.until

@RunWith(RobolectricTestRunner::class)
class EntryCommandTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.start()
        StandIn.signIn()
        // commit writes synchronously, so the flag is stored before any activity reads it.
        app.getSharedPreferences("privacy_init", 0).edit().putBoolean("privacy_init_success", true).commit()
    }

    private fun copy(text: String) {
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))
    }

    /**
     * The default predicate waits for the pay dialog; the course test passes its own. If nothing
     * matching shows within three seconds it returns quietly, and the caller's assertions report
     * the failure.
     */
    private fun resumeAnyScreen(shown: (Any?) -> Boolean = { it is PayCommandDialog }) {
        ActivityScenario.launch<WebViewActivity>(Intent(app, WebViewActivity::class.java))
        val end = System.currentTimeMillis() + 3_000
        // Uses the real clock: each round runs the queued main-thread work, then sleeps 10 ms so
        // other threads get time to finish.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown(ShadowDialog.getLatestDialog())) return
            Thread.sleep(10)
        }
    }

    @Test
    fun copiedPayCommandShowsPayDialog() {
        // The command sits inside surrounding chat text; the test expects it to be found there.
        copy("分享给你 jixiang://pay?c=PAY-KS-001&tenantId=101 快来看")
        resumeAnyScreen()
        assertTrue(ShadowDialog.getLatestDialog() is PayCommandDialog)
        // Server log lines have the form "METHOD path -> status", so this proves the command was
        // looked up and answered 200.
        assertTrue(StandIn.server.log().any { it.startsWith("POST /userApi/app/pay/getPayCommand -> 200") })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_close).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun payDialogGoOpensTheOrderOfTheCommand() {
        // With the phone-bound flag set, the dialog's go button can lead straight to the order
        // page.
        MMKV.defaultMMKV().encode("user_bind_user_phone_success", true)
        copy("分享给你 jixiang://pay?c=PAY-KS-001&tenantId=101 快来看")
        resumeAnyScreen()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_go).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Only the prefix of the command extra is checked.
        assertTrue(started("com.zenvetia.jixiang.pay.OrderDetailActivity").getStringExtra("command")!!.startsWith("PAY-KS-001"))
    }

    @Test
    fun copiedCourseCommandShowsPasscodeDialogThenOpensTheClass() {
        copy("jixiang://course?c=KC-2001&tenantId=101")
        resumeAnyScreen { it is CoursePasscodeDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CoursePasscodeDialog)
        dialog.findViewById<View>(R.id.tv_go).performClick()
        until("the class") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("com.zenvetia.jixiang.study.StudyActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun linkSavesPendingCourseCommandAndStartsApp() {
        // The JSON is encoded so it travels as a single query value.
        val payload = Uri.encode("""{"type":"course","c":"abc","tenantId":101}""")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("jixiang://dispatch?payload=$payload"))
        // Proves the manifest's intent filter sends this scheme and host to DispatchActivity.
        assertEquals(DispatchActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        Robolectric.buildActivity(DispatchActivity::class.java, intent).setup()
        // The JSON payload is rewritten as a course command URL carrying c and tenantId.
        assertEquals("jixiang://course?c=abc&tenantId=101", CommandStore.pending?.rawCommand)
        assertEquals(LaunchActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun linkWithoutQueryStartsAppWithNoCommand() {
        // An opaque URI with no query part: no pending command is stored, the launch screen still
        // starts and the page finishes.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("jixiang:dispatch"))
        val page = Robolectric.buildActivity(DispatchActivity::class.java, intent).setup().get()
        assertNull(CommandStore.pending)
        assertEquals(LaunchActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun malformedCommandIsIgnored() {
        // The pay command lacks its c parameter, so no dialog shows, nothing is stored as pending
        // and the server is never asked.
        copy("jixiang://pay?tenantId=101")
        resumeAnyScreen()
        assertNull(CommandStore.pending)
        assertTrue(ShadowDialog.getLatestDialog() !is PayCommandDialog)
        assertEquals(0, StandIn.server.log().count { it.contains("getPayCommand") })
    }
}
