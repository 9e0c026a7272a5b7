/*
 * Tests the class page opened through TheRouter and the pages it leads to, against StandIn.server
 * after sign-in. Kit opens routes, then polls the main looper in 500 ms steps until the app starts
 * the expected activity. It builds that activity from the started intent so the test can inspect
 * it. Lesson rows are found by id in the adapter data, offset by the header rows. They are clicked
 * either through the adapter's item listener or on a row view scrolled into sight. The server's
 * log and lists show which requests the pages made.
 */
package com.zenvetia.jixiang.study

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.barteksc.pdfviewer.PDFView
import com.qingzhou.platform.R
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.zenvetia.jixiang.dialog.CourseFileDownloadDialog
import com.zenvetia.jixiang.learn.api.CourseFileDownloadResponseBody
import com.zenvetia.jixiang.learn.api.CourseItem
import com.zenvetia.jixiang.learn.api.DownloadState
import com.zenvetia.jixiang.login.LoginBindWeChatActivity
import com.zenvetia.jixiang.study.response.AllCourseResponse
import com.zenvetia.jixiang.study.response.TodayLesson
import com.zenvetia.jixiang.utils.PdfPreviewActivity
import com.zenvetia.jixiang.web.WebViewActivity
import app.course.ui.CourseLockDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import testsupport.StandIn

/** Helpers of the study/download tests: run the main looper until a condition holds; open routes. */
internal object Kit {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun until(what: String = "condition", cond: () -> Boolean) = testsupport.until(what, Duration.ofMillis(500), done = cond)

    /** The next activity the app starts (through its router), as a started activity of [cls]. */
    fun <T : Activity> started(cls: Class<T>): T {
        var intent: Intent? = null
        // Each read of nextStartedActivity removes that intent, so the start found here is
        // consumed.
        until("start of ${cls.simpleName}") { intent = shadowOf(app).nextStartedActivity; intent != null }
        // Fails if the first activity started is of another class, even when the wanted one starts
        // after it.
        assertEquals(cls.name, intent!!.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun <T : Activity> open(navigator: Navigator, cls: Class<T>): T {
        navigator.navigation(app)
        return started(cls)
    }

    /** The formal course 2001 of the data, class (round) 3001, as the learn tab hands it on. */
    fun openStudy(orderNumber: String = "O1001"): StudyActivity {
        // O1001 is the default order; tests pass O1002 for a course whose agreement is unsigned.
        val course = CourseItem(courseType = 2, id = "2001", name = "楷书入门正式课", classId = 3001, className = "楷书一班",
            roundsId = 3001, classStatus = 1, orderNumber = orderNumber)
        return open(TheRouter.build("http://zenvetia.com/StudyActivity").withParcelable("courseBody", course), StudyActivity::class.java)
    }

    fun lessons(activity: StudyActivity): List<AllCourseResponse> {
        // The lessons arrive from the server after the page opens, so the data is returned only
        // once it is not empty.
        until("lessons") { activity.mCourseListAdapter.data.isNotEmpty() }
        return activity.mCourseListAdapter.data
    }

    /** The class page's row of [lessonId] as the list shows it, scrolled into view. */
    fun row(activity: StudyActivity, lessonId: Long): View {
        val pos = activity.mCourseListAdapter.headerLayoutCount + lessons(activity).indexOfFirst { it.id == lessonId }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls and idles the looper so the row gets laid out; for a row still off screen,
        // findViewHolderForAdapterPosition gives null and the !! fails.
        list.scrollToPosition(pos)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    fun clickChild(activity: StudyActivity, lessonId: Long, viewId: Int) = row(activity, lessonId).findViewById<View>(viewId).performClick()
}

@RunWith(RobolectricTestRunner::class)
class StudyTest {

    @Before
    fun setUp() {
        StandIn.start()
        StandIn.signIn()
    }

    @Test
    fun classPageShowsTheClassTodayAndTheFirstModulesLessons() {
        // the server's clock at today's noon: the lesson due in a minute is today's whenever the test runs
        StandIn.start(Clock.offset(Clock.systemDefaultZone(), Duration.between(LocalDateTime.now(), LocalDate.now().atTime(12, 0))))
        // Signs in again on the server that was restarted with the shifted clock.
        StandIn.signIn()
        val activity = Kit.openStudy()
        // The list holds the first module's four lessons in order, while today's lesson is shown
        // apart in the today adapter.
        assertEquals(listOf("横与竖", "竖钩", "提", "撇与捺"), Kit.lessons(activity).map { it.lessonName })
        Kit.until("detail") { activity.courseClassTitle.text.isNotEmpty() }
        assertEquals("楷书入门正式课", activity.courseClassTitle.text.toString())
        assertEquals(listOf("点与折"), activity.mTodayCourseAdapter!!.data.map { it.lessonName })
        // Order O1001's agreement is signed, so the sign prompt stays hidden.
        assertEquals(View.GONE, activity.signProtocolView.visibility)
        // today's lesson, due within two minutes, counts down from the server's time, apart from its start time
        Kit.until("countdown") { activity.mTodayCourseAdapter!!.getViewByPosition(0, R.id.tv_end_time) != null }
        val countdown = activity.mTodayCourseAdapter!!.getViewByPosition(0, R.id.tv_end_time) as TextView
        assertTrue(countdown.text.startsWith("00:0"))
        // The countdown's left edge lies past the start time's right edge, so the two texts sit
        // side by side without overlapping.
        assertTrue(countdown.left > activity.mTodayCourseAdapter!!.getViewByPosition(0, R.id.tv_start_time)!!.right)
    }

    @Test
    fun adBannerOpensItsLinkAndReportsTheClick() {
        val pager = Kit.openStudy().mSubscribeViewGroup.findViewById<ViewPager2>(R.id.vp_course_advertise)
        Kit.until("banner") { pager.adapter != null }
        val banner = pager.adapter as BaseQuickAdapter<*, *>
        // Calls the banner's item listener directly for position 0 with a fresh view, as a tap on
        // the first banner would.
        banner.getOnItemClickListener()!!.onItemClick(banner, View(Kit.app), 0)
        assertEquals("https://h5.example/series/6102", Kit.started(WebViewActivity::class.java).initialUrl)
        // The click report reaches the server after the page opens, so the test waits for a click
        // entry in adReports.
        Kit.until("click report") { StandIn.server.list("adReports").any { it.asJsonObject["type"].asString == "click" } }
    }

    @Test
    fun subscribeButtonSubscribesToTheCourse() {
        val activity = Kit.openStudy()
        activity.mSubscribeViewGroup.findViewById<View>(R.id.tv_subscribe_state).performClick()
        // Subscribed: with notifications off (as under Robolectric) the page then leads to their settings.
        Kit.until("subscribed") { testsupport.toast() == "通知栏权限未开启,即将跳转至权限开关页" }
        assertTrue(StandIn.server.find("subscriptions", "stuId", "10001") != null)
    }

    @Test
    fun unsignedAgreementBlocksTheLessonsAndOpensTheAgreementPage() {
        // For order O1002 the lessons stay empty and the sign prompt shows.
        val activity = Kit.openStudy(orderNumber = "O1002")
        Kit.until("sign view") { activity.signProtocolView.visibility == View.VISIBLE }
        assertTrue(activity.mCourseListAdapter.data.isEmpty())
        activity.buttonSignProtocol.performClick()
        val page = Kit.started(WebViewActivity::class.java)
        assertEquals("http://127.0.0.1/h5/protocol/O1002", page.initialUrl)
        assertEquals("签署协议", page.titleText.text.toString())
    }

    @Test
    fun lessonsOpenByRoomStatus() {
        val activity = Kit.openStudy()
        val lessons = Kit.lessons(activity)
        // Clicks by lesson id through the adapter's item listener at the position in the loaded
        // list, so no row has to be on screen.
        val click = { id: Long ->
            val pos = lessons.indexOfFirst { it.id == id }
            activity.mCourseListAdapter.getOnItemClickListener()!!.onItemClick(activity.mCourseListAdapter, View(activity), pos)
        }
        click(4103L) // replay: play token, then the play page with the student URL and the token cookie
        val page = Kit.started(WebViewActivity::class.java)
        assertEquals("http://127.0.0.1/h5/lesson/4103", page.initialUrl)
        // The cookie is set after the page starts, so the test waits until the lesson address's
        // cookie holds a token.
        Kit.until("token cookie") { CookieManager.getInstance().getCookie(page.initialUrl)?.contains("token=") == true }
        click(4001L) // replay still being generated
        Kit.started(StudyVideoGenerationActivity::class.java)
    }

    @Test
    fun attendedRowShowsItAndAPhoneLessonLeadsToBinding() {
        val activity = Kit.openStudy()
        assertEquals("已完成", Kit.row(activity, 4101L).findViewById<TextView>(R.id.tv_room_status).text.toString())
        Kit.row(activity, 4102L).performClick() // this user has no bound phone
        assertEquals("绑定后看课", Kit.started(LoginBindWeChatActivity::class.java).intent.getStringExtra("pageTitle"))
    }

    @Test
    fun playPageBridgeAndPaymentHandOff() {
        val page = Kit.open(TheRouter.build("http://zenvetia.com/jixiang/webview").withString("loadUrl", "http://127.0.0.1/h5/lesson/4103")
            .withString("loadTitle", "撇与捺"), WebViewActivity::class.java)
        // Calls the page's payOrder bridge as the web page would, with the tenant id as a string
        // in the JSON.
        page.call("payOrder", """{"orderNumber":"O1001","isSaas":true,"itemTenantId":"101"}""")
        var intent: Intent? = null
        Kit.until("checkout") { intent = shadowOf(Kit.app).nextStartedActivity; intent != null }
        assertEquals("O1001", intent!!.getStringExtra("depositNo"))
        // The string tenant id 101 reaches the cashier as the long extra 101.
        assertEquals(101L, intent!!.getLongExtra("tenantId", 0))
        val client = shadowOf(page.mWebView).webViewClient
        // An alipays link is taken over by the page and started as an outside intent instead of
        // loading in the web view.
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView, "alipays://platformapi/startapp?appId=20000067"))
        assertEquals("alipays", shadowOf(Kit.app).nextStartedActivity.data!!.scheme)
    }

    @Test
    fun pageOfAnotherSiteReachedByALinkCannotPay() {
        val page = Kit.open(TheRouter.build("http://zenvetia.com/jixiang/webview").withString("loadUrl", "http://127.0.0.1/h5/lesson/4103")
            .withString("loadTitle", "撇与捺"), WebViewActivity::class.java)
        // Waits for the lesson page to load before following a link away from it.
        Kit.until("lesson page") { page.mWebView.url != null }
        assertTrue(shadowOf(page.mWebView).webViewClient.shouldOverrideUrlLoading(page.mWebView, "https://elsewhere.example/"))
        // Once the view has moved to another site, the same bridge call starts no activity.
        page.call("payOrder", """{"orderNumber":"O1001","isSaas":true,"itemTenantId":"101"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(Kit.app).nextStartedActivity)
    }

    @Test
    fun quickSecondDownloadTapLeavesNoSpinner() {
        val activity = Kit.openStudy()
        Kit.lessons(activity)
        // Advances the main looper's clock by one second before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Kit.clickChild(activity, 4101L, R.id.ll_download)
        val end = System.currentTimeMillis() + 10_000 // the clock stands still: the next tap is within 1 s
        // Idles until the server has logged the download config request and the loading dialog has
        // closed again. Only real time passes meanwhile, and the 10 s check bounds it.
        while (StandIn.server.log().none { it.contains("downloadConfig") } || activity.loadingDialog!!.isShowing) {
            check(System.currentTimeMillis() < end) { "no download answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        Kit.clickChild(activity, 4001L, R.id.ll_download)
        // The second tap comes at the same looper time as the first and leaves no loading dialog
        // showing.
        assertFalse(activity.loadingDialog!!.isShowing)
    }

    @Test
    fun notStartedLessonCountsDownThenOpensThePlayPage() {
        // Room status 1 with a one-second countdown, so the page has to open the lesson by itself.
        val lesson = TodayLesson(id = 4104, lessonName = "点与折").apply { roomStatus = 1; countdownSeconds = 1 }
        val activity = Kit.open(TheRouter.build("http://zenvetia.com/studyCourseStatus").withString("title", "课程未开始")
            .withObject("anyObject", lesson).withLong("classId", 3001), StudyCourseStatusActivity::class.java)
        assertEquals("课程未开始", activity.titleText.text.toString())
        // Kit.started idles the looper, which lets the countdown run out and the play page start.
        val page = Kit.started(WebViewActivity::class.java)
        assertEquals("http://127.0.0.1/h5/lesson/4104", page.initialUrl)
    }

    @Test
    fun failedPlayTokenClosesTheLoadingDialog() {
        val lesson = TodayLesson(id = 4105, lessonName = "横折").apply { roomStatus = 2 } // class 3002: not this student's
        val activity = Kit.open(TheRouter.build("http://zenvetia.com/studyCourseStatus").withObject("anyObject", lesson),
            StudyCourseStatusActivity::class.java)
        Kit.until("play token answer") { StandIn.server.log().any { it.contains("getPlayToken") } }
        Kit.until("dialog closed") { activity.loadingDialog?.isShowing != true }
        // The failed token closes the dialog but leaves the status page open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun courseFilesDownloadEncryptedAndPreview() {
        val activity = Kit.openStudy()
        Kit.lessons(activity)
        Kit.clickChild(activity, 4103L, R.id.ll_course_file)
        Kit.until("file list") { ShadowDialog.getLatestDialog() is CourseFileDownloadDialog }
        val dialog = ShadowDialog.getLatestDialog() as CourseFileDownloadDialog
        val adapter = dialog.adapter!!
        val files = adapter.data.map { it as CourseFileDownloadResponseBody }
        assertEquals(listOf("NO_CONDITION", "LOCKED", "UNLOCKED"), files.map { it.unlockState })

        // Tapping the locked file shows the lock dialog instead of downloading, and its confirm
        // button closes it.
        dialog.onItemClick(adapter, View(activity), 1)
        assertTrue(ShadowDialog.getLatestDialog() is CourseLockDialog)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Downloads only files 0 and 2, the ones that are not locked, waiting for each in turn.
        for (i in listOf(0, 2)) {
            dialog.onItemClick(adapter, View(activity), i)
            Kit.until("download $i") { files[i].downloadState == DownloadState.DOWNLOADED }
        }
        // each downloaded file previews as itself: the handout has two pages, the copybook one
        for ((i, pages) in listOf(0 to 2, 2 to 1)) {
            dialog.onItemClick(adapter, View(activity), i)
            val preview = Kit.started(PdfPreviewActivity::class.java)
            assertTrue(preview.filePath.endsWith(files[i].fileName + ".enc"))
            // Reads the bytes as ISO-8859-1 so each byte maps to one character. The stored file
            // must not begin with the PDF header, yet the viewer below still counts its pages.
            assertFalse(String(java.io.File(preview.filePath).readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
            assertEquals(pages, preview.findViewById<PDFView>(R.id.pdfView).pageCount)
        }
    }

    @Test
    fun failedFileDownloadCanBeRetried() {
        val activity = Kit.openStudy()
        Kit.lessons(activity)
        Kit.clickChild(activity, 4103L, R.id.ll_course_file)
        Kit.until("file list") { ShadowDialog.getLatestDialog() is CourseFileDownloadDialog }
        val dialog = ShadowDialog.getLatestDialog() as CourseFileDownloadDialog
        val file = dialog.adapter!!.data[0] as CourseFileDownloadResponseBody
        // Points the server's first course file at a file it does not have, so its download fails.
        StandIn.server.list("courseFiles")[0].asJsonObject.addProperty("file", "missing.pdf")
        dialog.onItemClick(dialog.adapter!!, View(activity), 0)
        // A failure shows as progress -1; the test also waits for PdfProtector to clear its
        // downloading flag.
        Kit.until("failure") { file.downloadProgress == -1 && !com.zenvetia.jixiang.utils.PdfProtector.downloading.get() }
        // The file goes back to NOT_STARTED, so tapping it again starts a new download.
        assertEquals(DownloadState.NOT_STARTED, file.downloadState)
    }
}
