/*
 * Starts MainActivity against the StandIn server and walks the learn tab and the flows around it.
 * It checks the page chosen at start, opening public and purchased courses into StudyActivity, IM
 * login and push binding, and the bind-phone, subscribe and campaign popups. It also covers
 * joining a class by code, a course handed over by intent, and switching the course space.
 * startMain signs in and sets the phone-bound flag before building the activity. popup picks a
 * dialog that belongs to the given activity, and the local until moves the clock 100 ms per poll
 * so the screen's delayed posts run.
 */
package com.zenvetia.jixiang.learn

import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.viewpager2.widget.ViewPager2
import com.qingzhou.platform.R
import com.tencent.mmkv.MMKV
import com.tencent.qcloud.tuicore.TUILogin
import com.zenvetia.jixiang.MainActivity
import com.zenvetia.jixiang.course.CommandCourseRouterBody
import com.zenvetia.jixiang.learn.api.CourseItem
import com.zenvetia.jixiang.study.Kit
import com.zenvetia.jixiang.study.StudyActivity
import com.zenvetia.jixiang.web.WebViewActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn
import testsupport.started
import testsupport.toast

/** Main screen and learn tab, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LearnTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        StandIn.start()
    }

    /** The main screen's waits go through its delayed posts, so each round moves the clock on. */
    private fun until(what: String, cond: () -> Boolean) = testsupport.until(what, Duration.ofMillis(100), done = cond)

    /** Signs in (as after a login, with the phone-bound flag the profile gives) and opens main. */
    private fun startMain(stuId: String = "10001", tenant: Long = 101, intent: Intent? = null): MainActivity {
        StandIn.signIn(stuId, tenant)
        // The flag is true only for student 10001, so student 10002 gets the bind-phone popup.
        MMKV.defaultMMKV().encode("user_bind_user_phone_success", stuId == "10001")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The shown popup of [activity] holding [viewId]: a main screen of an earlier test may still open its own. */
    private fun popup(activity: MainActivity, viewId: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { dialog ->
            dialog.isShowing && dialog.findViewById<View>(viewId) != null &&
                generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }


    private fun learn(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<LearnFragment>().single()

    @Test
    fun startsOnLearnTabWithPurchasedPageAndPublicList() {
        val activity = startMain()
        // Learn is the navigation's start destination.
        assertEquals(R.id.navigation_learn, activity.navController.currentDestination!!.id)
        val learn = learn(activity)
        val pager = learn.requireView().findViewById<ViewPager2>(R.id.tab_view_page)
        // 10001 is in an open class, so the 正式课 page is chosen.
        until("purchased page") { pager.currentItem == PurchaseCourseFragment.PAGE_INDEX }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("楷书入门正式课").fetchSemanticsNodes().isNotEmpty() }
        // false switches pages without smooth scrolling, so page 0 is current at once.
        pager.setCurrentItem(0, false)
        val public = learn.childFragmentManager.fragments.filterIsInstance<PublicCourseFragment>().single()
        // Reads the fragment's state list rather than the screen.
        until("public list") { public.mutableCourseList.value.any { it.name == "硬笔书法公开课" } }
    }

    @Test
    fun publicCourseOpensFromTheLearnTabWithItsQuestionnaires() {
        val pager = learn(startMain()).requireView().findViewById<ViewPager2>(R.id.tab_view_page)
        until("purchased page") { pager.currentItem == PurchaseCourseFragment.PAGE_INDEX }
        pager.setCurrentItem(0, false)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("硬笔书法公开课").fetchSemanticsNodes().isNotEmpty() }
        // The title can match more than one node; the first is tapped.
        compose.onAllNodesWithText("硬笔书法公开课")[0].performClick()
        val study = Robolectric.buildActivity(StudyActivity::class.java, started(StudyActivity::class.java.name)).setup().get()
        until("questionnaire") { study.questionnaireIcon.visibility == View.VISIBLE }
        study.questionnaireIcon.performClick()
        assertEquals("http://127.0.0.1/h5/questionnaire/62", started(WebViewActivity::class.java.name).getStringExtra("loadUrl"))
        Kit.lessons(study)
        Kit.clickChild(study, 4003L, R.id.tv_homework) // the lesson's own questionnaire
        val homework = started(WebViewActivity::class.java.name)
        assertEquals(listOf("http://127.0.0.1/h5/questionnaire/61", "握笔姿势课后作业"), listOf("loadUrl", "loadTitle").map { homework.getStringExtra(it) })
    }

    @Test
    fun classWhoseOrderNeedsTheAgreementOpensAtTheAgreement() {
        // Tenant 102's course opens behind the agreement.
        startMain(tenant = 102)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("水彩基础正式课").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("水彩基础正式课")[0].performClick()
        val study = Robolectric.buildActivity(StudyActivity::class.java, started(StudyActivity::class.java.name)).setup().get()
        until("agreement gate") { study.signProtocolView.visibility == View.VISIBLE }
    }

    @Test
    fun logsIntoImAndBindsThePushRegistration() {
        startMain()
        // TUILogin.loginUser is set once the IM login has finished for this student.
        until("IM login") { TUILogin.loginUser == "10001" }
        // size() of the server's JSON array: exactly one binding is expected.
        until("push binding") { StandIn.server.list("pushBindings").size() == 1 }
        assertEquals("10001", StandIn.server.list("pushBindings")[0].asJsonObject["stuId"].asString)
    }

    @Test
    fun bindPhonePopupThenSubscribePopup() {
        val activity = startMain("10002", 102)
        until("bind-phone popup") { popup(activity, R.id.iv_bind_user_phone) != null }
        assertTrue(MMKV.defaultMMKV().decodeLong("s102last_bind_user_phone_dialog_time") > 0)   // once a day per space
        // The bind-phone popup's cancel button dismisses it; the subscribe popup follows.
        popup(activity, R.id.iv_bind_user_phone)!!.findViewById<View>(R.id.subscribe_cancel_btn).performClick()
        until("subscribe popup") { popup(activity, R.id.subscribe_btn) != null }
        popup(activity, R.id.subscribe_btn)!!.findViewById<View>(R.id.subscribe_btn).performClick()
        // Subscribing stores a record for the student on the server before the success toast
        // shows.
        until("subscribed") { StandIn.server.find("subscriptions", "stuId", "10002") != null }
        until("toast") { toast() == "订阅成功" }
    }

    @Test
    fun newUserCampaignAfterASpaceSwitchOpensItsPage() {
        val activity = startMain(tenant = 102, intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("showNewUserCampaign", true))
        until("subscribe popup") { popup(activity, R.id.subscribe_btn) != null }
        popup(activity, R.id.subscribe_btn)!!.findViewById<View>(R.id.subscribe_cancel_btn).performClick()
        // The campaign popup waits until the subscribe popup has been dismissed.
        until("campaign popup") { activity.campaignDialog?.isShowing == true }
        activity.campaignDialog!!.findViewById<View>(R.id.iv_new_user_campaign_bg).performClick()
        val page = started("com.zenvetia.jixiang.web.WebViewActivity")
        assertEquals("http://127.0.0.1/h5/campaign/102", page.getStringExtra("loadUrl"))
    }

    @Test
    fun tabTapIsReportedAndBackOnLearnExits() {
        val activity = startMain()
        activity.binding.navView.selectedItemId = R.id.navigation_learn
        // Selecting the tab that is already current still reports the tap.
        until("report") { StandIn.server.list("appActs").any { it.asJsonObject["type"].asString == "clickStudyTab" } }
        // Back on the learn tab finishes the activity instead of navigating away.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun joinsAClassByCodeAndOpensIt() {
        val activity = startMain()
        learn(activity).requireView().findViewById<View>(R.id.tv_join_class).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.iv_sure).performClick()
        // An empty code gives a prompt toast and no join attempt.
        assertEquals("请输入班级码，可联系班主任老师获取班级码", toast())
        dialog.findViewById<EditText>(R.id.et_class_number).setText("NOPE")
        dialog.findViewById<View>(R.id.iv_sure).performClick()
        until("refused") { toast() == "加入失败,班级码不存在" }
        // The padded, lower-case code still joins class KS2027, so the input is trimmed and
        // matched regardless of case.
        dialog.findViewById<EditText>(R.id.et_class_number).setText(" ks2027 ")
        dialog.findViewById<View>(R.id.iv_sure).performClick()
        val study = started("com.zenvetia.jixiang.study.StudyActivity")
        assertEquals(3002L, study.getParcelableExtra<CourseItem>("courseBody")!!.classId)
        // find matches the numeric classId; the student must now be in that class.
        assertTrue(StandIn.server.find("classes", "classId", 3002)!!["students"].asJsonArray.any { it.asString == "10001" })
    }

    @Test
    fun emptyPublicListOffersJoiningAClass() {
        startMain("10002", 102)
        // Tenant 102 has an empty public list for this student, so the empty state offers joining
        // a class.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("暂无内容").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("加入班级")[0].performClick()
        until("join dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_class_number) != null }
    }

    @Test
    fun courseHandedOverAfterASpaceSwitchOpensTheClass() {
        val course = CourseItem(id = "2001", name = "楷书入门正式课", classId = 3001, classStatus = 1)
        startMain(intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("courseRouterBody", CommandCourseRouterBody("", "楷书入门正式课", course)))
        // The handed-over course opens StudyActivity as soon as the main screen is created.
        assertEquals(3001L, started("com.zenvetia.jixiang.study.StudyActivity").getParcelableExtra<CourseItem>("courseBody")!!.classId)
    }

    @Test
    fun choosesAnotherCourseSpaceAndRestartsIntoMain() {
        StandIn.signIn()
        MMKV.defaultMMKV().encode("user_bind_user_phone_success", true)
        val activity = Robolectric.buildActivity(ChooseMivoDorActivity::class.java).setup().get()
        // The adapter holds both course spaces of this user before any row is tapped.
        until("spaces") { activity.mivoDorAdapter.data.size == 2 }
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_course_space_list)
        until("rows") { list.findViewHolderForAdapterPosition(1) != null }
        // Row 1 is the other space; tv_sure confirms the choice.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(R.id.tv_sure).performClick()
        val main = started(MainActivity::class.java.name)
        // The chosen space is stored as "s" followed by the tenant id.
        assertEquals("s102", MMKV.defaultMMKV().decodeString("tenant_id_str"))
        // The restarted main screen is asked to show the new-user campaign.
        assertTrue(main.getBooleanExtra("showNewUserCampaign", false))
    }
}
