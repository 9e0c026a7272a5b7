package com.zenvetia.jixiang.course

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonObject
import com.qingzhou.platform.R
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mmkv.MMKV
import com.therouter.InnerTheRouterContentProvider
import com.therouter.TheRouter
import com.therouter.setContext
import com.therouter.router.matchRouteMap
import com.zenvetia.feibianjixiang.wxapi.WXPayEntryActivity
import com.zenvetia.jixiang.course.api.CourseLinkParam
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

/** Runs the main looper until [done] holds (server answers arrive on it), at most 10 s. */
internal fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not met within 10 s" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The next activity started from [from] (or from the application context), waiting for it. */
internal fun nextStarted(from: Activity? = null): Intent {
    var intent: Intent? = null
    idleUntil {
        intent = from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        intent != null
    }
    return intent!!
}

/** The server stand-in with a signed-in user, and TheRouter started as its manifest provider would. */
internal fun startApp(tenantId: Long = 101) {
    StandIn.start()
    StandIn.signIn(tenantId = tenantId)
    Robolectric.setupContentProvider(InnerTheRouterContentProvider::class.java, "com.qingzhou.platform.therouter.TheRouteContentProvider")
    setContext(RuntimeEnvironment.getApplication()) // the provider keeps the first test's application otherwise
    idleUntil { TheRouter.parserList.isNotEmpty() && matchRouteMap("http://zenvetia.com/StudyActivity") != null }
}

internal fun records(list: String, field: String, value: String): List<JsonObject> =
    StandIn.server.list(list).map { it.asJsonObject }.filter { it.get(field)?.asString == value }

@RunWith(RobolectricTestRunner::class)
class CourseTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = startApp()

    @Test
    fun topicDetailShowsImagesAndRegisterReportsThenOpensTheLink() {
        TheRouter.build("http://zenvetia.com/jixiang/course_special_detail")
            .withString("adId", "7301").withString("title", "楷书专题").navigation(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SpecialCourseDetailActivity::class.java, nextStarted()).setup().get()
        assertEquals("楷书专题", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val enroll = activity.findViewById<View>(R.id.btn_enroll)
        idleUntil { enroll.visibility == View.VISIBLE }
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        enroll.performClick()
        val web = nextStarted(activity)
        assertEquals("com.zenvetia.jixiang.web.WebViewActivity", web.component!!.className)
        assertEquals("https://h5.example/topic/kaishu", web.getStringExtra("loadUrl"))
        idleUntil { records("appActs", "type", "clickCourseTopicDetailRegist").isNotEmpty() }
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
        idleUntil { records("appActs", "type", "enterCourseTeacherPage").isNotEmpty() }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val study = nextStarted()
        assertEquals("com.zenvetia.jixiang.study.StudyActivity", study.component!!.className)
        assertNotNull(study.getParcelableExtra<android.os.Parcelable>("courseBody"))
        assertTrue(records("classes", "classCode", "KS2027")[0].getAsJsonArray("students").any { it.asString == "10001" })
        assertEquals(1, records("adReports", "id", "7101").size)
    }
}
