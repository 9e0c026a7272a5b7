/*
 * Tests the update check that a screen's first resume triggers. The server's apkVersion answer
 * makes the app start ApkUpdateActivity, whose dialog shows the version and downloads the package
 * once confirmed. Started intents are read through Robolectric's shadow application, waiting on
 * the main looper where the answers arrive. The server's apkVersion type and version decide what
 * is offered and whether it can be dismissed, and the stored update_check_date decides whether a
 * screen checks again.
 */
package com.zenvetia.jixiang.update

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.qingzhou.platform.R
import com.zenvetia.jixiang.web.WebViewActivity
import course.AppStorage
import org.junit.Assert.assertEquals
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
import java.io.File
import java.time.LocalDate
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.start()
        // Stores privacy_init_success as true with commit(), so the value is written before the
        // first screen starts.
        app.getSharedPreferences("privacy_init", 0).edit().putBoolean("privacy_init_success", true).commit()
    }

    /** Runs the main looper until [block] gives a value (network answers arrive on it), at most 10 s. */
    private fun <T> waitFor(block: () -> T?): T {
        var value: T? = null
        // Keeps the last value that block gave, so the caller gets the non-null one that ended the
        // wait.
        until { value = block(); value != null }
        return value!!
    }

    @Test
    fun dailyCheckOpensUpdateScreenAndDownloadsApk() {
        // Any screen's first resume runs the daily check: the server reports V2.1.0 (type 2).
        ActivityScenario.launch<WebViewActivity>(Intent(app, WebViewActivity::class.java))
        val updateIntent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(ApkUpdateActivity::class.java.name, updateIntent.component?.className)

        // Allows package installs, so that confirming leads to the installer intent.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        ActivityScenario.launch<ApkUpdateActivity>(updateIntent)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 V2.1.0", dialog.findViewById<TextView>(R.id.tv_update_title).text.toString())
        dialog.findViewById<TextView>(R.id.tv_update_confirm).performClick()

        // Intents with other actions started meanwhile are read and dropped by takeIf.
        val install = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installer gets the downloaded package (external cache, or files without external storage).
        val name = "com.qingzhou.platform_acme_V2.1.0_release.apk"
        assertEquals(name, install.data?.lastPathSegment)
        // Takes whichever of the two locations holds the file.
        val apk = listOf(File(app.externalCacheDir, "update/$name"), File(app.filesDir, name)).first { it.exists() }
        // Opening the file as a zip and finding a known entry shows that the whole package was
        // written.
        assertTrue(ZipFile(apk).use { it.getEntry("META-INF/version.txt") != null })
    }

    @Test
    fun closeButtonClosesTheUpdateScreen() {
        ActivityScenario.launch<WebViewActivity>(Intent(app, WebViewActivity::class.java))
        val scenario = ActivityScenario.launch<ApkUpdateActivity>(waitFor { shadowOf(app).nextStartedActivity })
        ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.iv_update_close).performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun forcedUpdateCannotBeDismissed() {
        // Type 3 and a new version are set on the server before any screen runs the check.
        StandIn.server.state.getAsJsonObject("apkVersion").apply { addProperty("type", 3); addProperty("version", "V3.0.0") }
        ActivityScenario.launch<WebViewActivity>(Intent(app, WebViewActivity::class.java))
        val updateIntent = waitFor { shadowOf(app).nextStartedActivity }
        val scenario = ActivityScenario.launch<ApkUpdateActivity>(updateIntent)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 V3.0.0", dialog.findViewById<TextView>(R.id.tv_update_title).text.toString())
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Runs what the key events posted, then checks that the dialog and the screen both stay
        // open.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        scenario.onActivity { assertTrue(!it.isFinishing) }
    }

    @Test
    fun checkCutShortByClosingItsScreenRunsAgainTheNextDay() {
        // The screen that started the check closes before the server's answer reaches it.
        Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)).create().start().resume().pause().stop().destroy()
        // The next day, the next screen checks again and offers the update.
        AppStorage.store.encode("update_check_date", LocalDate.now().minusDays(1).toString())
        ActivityScenario.launch<WebViewActivity>(Intent(app, WebViewActivity::class.java))
        // Waits for the update screen, which here only the repeated check starts.
        started(ApkUpdateActivity::class.java.name)
    }
}
