/*
 * Compose UI tests of HomeToolDetailActivity for five tool ids: each launches it with a tool_id
 * extra, checks the tool's title and then one interaction on that tool.
 */
package com.example.yangsheng.feature.home

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs on a fixed 411 by 891 dp screen so layouts measure the same in every run.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class HomeToolTest {
    /**
     * An empty compose rule launches nothing itself and attaches to the activity that
     * ActivityScenario starts.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun launch(toolId: String): ActivityScenario<HomeToolDetailActivity> =
        ActivityScenario.launch(
            Intent(ApplicationProvider.getApplicationContext(), HomeToolDetailActivity::class.java)
                .putExtra("tool_id", toolId)
        )

    @Test
    fun calendarShowsGenericAdvice() {
        launch("calendar")
        rule.onNodeWithText("节气养生历").assertIsDisplayed()
        // The solar-term table holds no names, so the generic 饮食 tab is shown.
        rule.onNodeWithText("宜食食材").assertIsDisplayed()
    }

    @Test
    fun meridianShowsHours() {
        launch("meridian")
        rule.onNodeWithText("经络时辰").assertIsDisplayed()
        rule.onNodeWithText("子").performClick()
        rule.onNodeWithText("胆经").assertIsDisplayed()
    }

    @Test
    fun meditationShowsBreathing() {
        // With the test clock paused, the breathing animation does not move on, so the text
        // asserted next stays on screen.
        rule.mainClock.autoAdvance = false
        launch("meditation")
        rule.onNodeWithText("静心冥想").assertIsDisplayed()
        rule.onNodeWithText("吸气").assertIsDisplayed()
    }

    @Test
    fun wuxingShowsElementOnTap() {
        launch("wuxing")
        rule.onNodeWithText("五行速查").assertIsDisplayed()
        rule.onNodeWithText("木").performClick()
        rule.onNodeWithText("肝、胆").assertIsDisplayed()
    }

    @Test
    fun sleepChecksInAfterAllExercises() {
        launch("sleep")
        rule.onNodeWithText("睡前养身功").assertIsDisplayed()
        // Each of the four exercise rows is tapped before the check-in button; the test expects
        // that to switch to the checked-in text.
        listOf("🫁 腹式呼吸", "🦵 腿部拉伸", "🦶 按摩涌泉穴", "🧘 睡前冥想").forEach {
            rule.onNodeWithText(it).performClick()
        }
        rule.onNodeWithText("完成打卡").performClick()
        rule.onNodeWithText("今日已打卡").assertIsDisplayed()
    }
}
