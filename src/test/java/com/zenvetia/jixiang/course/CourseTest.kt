/*
 * Exercises the course pages reached through TheRouter routes, deep-link helpers and the WeChat
 * pay answer. startApp starts the StandIn server, signs in and boots TheRouter the way its
 * manifest provider would. nextStarted polls until some activity start has been recorded. records
 * reads a named list of the server's stored JSON and filters it by one field. Each test navigates,
 * builds the started activity from the captured Intent, clicks through Views or Compose nodes, and
 * checks both the next started Intent and the records the server kept.
 */
package com.zenvetia.jixiang.course

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonObject
import com.qingzhou.platform.R
import com.tencent.mm.opensdk.modelpay.PayResp
import com.therouter.InnerTheRouterContentProvider
import com.therouter.TheRouter
import com.therouter.router.matchRouteMap
import com.zenvetia.feibianjixiang.wxapi.WXPayEntryActivity
import com.zenvetia.jixiang.course.api.CourseLinkParam
import course.AppStorage
import course.CourseLinkOpener
import com.zenvetia.jixiang.course.api.CourseRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.until

/** The next activity started from [from] (or from the application context), waiting for it. */
internal fun nextStarted(from: Activity? = null): Intent {
    // Written inside the lambda and read after the wait, so it holds the intent that ended the
    // polling.
    var intent: Intent? = null
    until {
        // Reads the given activity's shadow first; if from is null or has recorded nothing, it
        // falls back to the application's shadow. nextStartedActivity removes what it returns, so
        // each start is handed out only once.
        intent = from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        intent != null
    }
    // until returns only after the condition held, so the intent is non-null here.
    return intent!!
}

/** The server stand-in with a signed-in user, and TheRouter started as its manifest provider would. */
internal fun startApp(tenantId: Long = 101) {
    StandIn.start()
    StandIn.signIn(tenantId = tenantId)
    // Creates the router's provider under its manifest authority, so its onCreate runs the same
    // initialisation as at app start.
    Robolectric.setupContentProvider(InnerTheRouterContentProvider::class.java, "com.qingzhou.platform.therouter.TheRouteContentProvider")
    // Routes are parsed in the background. The helper waits until a parser is registered and a
    // known route resolves; otherwise a navigation issued right after could be held rather than
    // started.
    until { TheRouter.parserList.isNotEmpty() && matchRouteMap("http://zenvetia.com/StudyActivity") != null }
}

/**
 * Compares the field as a string, so a numeric id such as 7101 matches "7101". A record without
 * the field gives null and is dropped.
 */
internal fun records(list: String, field: String, value: String): List<JsonObject> =
    StandIn.server.list(list).map { it.asJsonObject }.filter { it.get(field)?.asString == value }

@RunWith(RobolectricTestRunner::class)
class CourseTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every test begins signed in on tenant 101; the paid-course test signs in again as another
     * user.
     */
    @Before
    fun setUp() = startApp()

    @Test
    fun topicDetailShowsImagesAndRegisterReportsThenOpensTheLink() {
        // TheRouter only records the start of the activity; Robolectric does not launch it, so the
        // next line builds the activity from the captured intent.
        TheRouter.build("http://zenvetia.com/jixiang/course_special_detail")
            .withString("adId", "7301").withString("title", "楷书专题").navigation(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SpecialCourseDetailActivity::class.java, nextStarted()).setup().get()
        assertEquals("楷书专题", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val enroll = activity.findViewById<View>(R.id.btn_enroll)
        // The enrol button turns visible only after the detail has loaded, so the image count is
        // checked after this wait.
        until { enroll.visibility == View.VISIBLE }
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // The click both starts the web page and posts a report; the report arrives separately,
        // which is why it is polled for below.
        enroll.performClick()
        val web = nextStarted(activity)
        assertEquals("com.zenvetia.jixiang.web.WebViewActivity", web.component!!.className)
        assertEquals("https://h5.example/topic/kaishu", web.getStringExtra("loadUrl"))
        until { records("appActs", "type", "clickCourseTopicDetailRegist").isNotEmpty() }
    }

    @Test
    fun teacherListTapJoinsTheClassAndOpensStudy() {
        val teachers = arrayListOf(
            CourseRecord(id = 7101, name = "王老师楷书", linkParam = CourseLinkParam("", "KS2027", "", "", "", emptyList(), "")),
        )
        TheRouter.build("http://zenvetia.com/jixiang/course_image_page_list")
            .withSerializable("teacherImages", teachers).navigation(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(CourseImagePageListActivity::class.java, nextStarted()).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter!!.itemCount) // header + one teacher
        until { records("appActs", "type", "enterCourseTeacherPage").isNotEmpty() }

        // Position 1 is the first teacher, because position 0 is the header.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val study = nextStarted()
        assertEquals("com.zenvetia.jixiang.study.StudyActivity", study.component!!.className)
        assertNotNull(study.getParcelableExtra<android.os.Parcelable>("courseBody"))
        // Joining through the tap adds the signed-in student to the students array of the class
        // with that code.
        assertTrue(records("classes", "classCode", "KS2027")[0].getAsJsonArray("students").any { it.asString == "10001" })
        // Exactly one ad report is expected for the tapped teacher, not one per screen event.
        assertEquals(1, records("adReports", "id", "7101").size)
    }

    @Test
    fun paidCourseOrdersThroughWeChatAndAPaidAnswerOpensTheEnrolmentPage() {
        StandIn.signIn("10002", 102) // not a member: the paid bar
        AppStorage.store.encode("user_bind_user_phone_success", true) // the app's store (AppStorage keeps its first instance)
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseActivity::class.java)
            .putExtra("course_id", "8001").putExtra("learn_num", "120")
        // use closes the scenario when the block ends, before the enrolment page is launched on
        // its own.
        ActivityScenario.launch<CourseActivity>(intent).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("￥199加入学习").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("120人学习中").assertExists()
            compose.onNodeWithText("￥199加入学习").performClick()
            // Tapping the bar creates a server order whose itemNo is the course id prefixed with
            // "C-"; until paid it stays "unpaid".
            compose.waitUntil(10_000) { records("orders", "itemNo", "C-8001").isNotEmpty() }
            assertEquals("unpaid", records("orders", "itemNo", "C-8001")[0].get("state").asString)

            // WeChat is not installed here; its answer is handed in as WeChat would, through WXPayEntryActivity.
            val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
            // An errCode of 0 is the WeChat SDK's success code, so the pay entry treats this as a
            // completed payment.
            entry.onResp(PayResp().apply { errCode = 0 })
            shadowOf(Looper.getMainLooper()).idle()
            var enrolled: Intent? = null
            // The start is read from the course activity's shadow, which proves the enrolment page
            // was opened from the course page.
            scenario.onActivity { enrolled = shadowOf(it).nextStartedActivity }
            assertEquals(EnrollSuccessActivity::class.java.name, enrolled!!.component!!.className)
        }
        ActivityScenario.launch(EnrollSuccessActivity::class.java).use {
            compose.onNodeWithText("添加老师微信").assertExists()
        }
    }

    @Test
    fun categoryListOpensTheCourseDetail() {
        // A bare FragmentActivity hosts the fragment on the content view; commitNow attaches it
        // synchronously before the Compose wait.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CourseListFragment()).commitNow()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("国画").fetchSemanticsNodes().isNotEmpty() }
        // onNodeWithText needs exactly one matching node, so the list is expected to show this
        // button once.
        compose.onNodeWithText("立即领取").performClick()
        val detail = nextStarted()
        assertEquals(CourseActivity::class.java.name, detail.component!!.className)
        assertEquals("8002", detail.getStringExtra("course_id"))
    }

    @Test
    fun contactLinkOpensTheWeChatProfileAndAMiniProgramNeedsWeChat() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val contact = "https://work.weixin.qq.com/ca/cadb9a8"
        // linkType 1 turns the contact URL into a WeChat profile deep link carrying the
        // URL-encoded address as its data.
        CourseLinkOpener.openLink(activity, CourseRecord(linkType = 1, linkParam = CourseLinkParam("", "", "", "", "", emptyList(), contact)))
        assertEquals("weixin://biz/ww/profile/" + java.net.URLEncoder.encode(contact, "UTF-8"), shadowOf(activity).nextStartedActivity.dataString)

        // linkType 2 carries mini-program fields; the main looper is idled so any posted start
        // would be recorded before the check.
        CourseLinkOpener.openLink(activity, CourseRecord(linkType = 2, linkParam = CourseLinkParam("wxstandin0000001", "", "", "pages/index", "gh_5a6b7c8d9e0f", emptyList(), "")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(activity).nextStartedActivity) // WeChat is not installed here
    }
}
