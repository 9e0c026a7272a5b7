package com.zenvetia.jixiang.member

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.zenvetia.jixiang.course.records
import com.zenvetia.jixiang.course.startApp
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class CourseTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun memberPlansAreListedOnceAndTheChosenPlanIsOrdered() {
        startApp()
        StandIn.server.markMember("10001", 12)
        StandIn.signIn() // the app's stored user info, now a member's
        ActivityScenario.launch(MemberActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("月度会员").fetchSemanticsNodes().isNotEmpty() }
            // After markMember with 12, the page shows an expiry twelve months from today as an
            // ISO date, for example 2025-01-31 plus 12 months gives 2026-01-31.
            compose.onNodeWithText("会员到期日: ${LocalDate.now().plusMonths(12)}").assertExists()
            compose.onNodeWithText("月度会员").performClick() // recomposes the screen
            compose.onNodeWithText("立即开通").performClick()
            compose.waitUntil(10_000) { records("orders", "itemNo", "MEMBER-M").isNotEmpty() }
            // Exactly one list request, so the recomposition after the click did not fetch again.
            assertEquals(1, StandIn.server.log().count { it.startsWith("GET /userApi/app/member/list") })
        }
    }

    @Test
    fun reopenedPageOrdersThePlanItHighlights() {
        startApp()
        ActivityScenario.launch(MemberActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("月度会员").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("月度会员").performClick()
        }
        // Opened again, the page highlights its first plan, and that plan is the one ordered.
        ActivityScenario.launch(MemberActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("年度会员").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("立即开通").performClick()
            compose.waitUntil(10_000) { records("orders", "itemNo", "MEMBER-Y").isNotEmpty() }
            // No monthly order exists, so the click in the closed first session ordered nothing.
            assertEquals(0, records("orders", "itemNo", "MEMBER-M").size)
        }
    }
}
