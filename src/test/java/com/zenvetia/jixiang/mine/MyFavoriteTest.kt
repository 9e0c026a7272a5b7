/*
 * Opens MyFavoriteComposeActivity with a plain Application, so the app's own application class is
 * not used. It then checks that the title and the empty-list text are displayed.
 */
package com.zenvetia.jixiang.mine

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyFavoriteTest {
    @get:Rule
    val rule = createAndroidComposeRule<MyFavoriteComposeActivity>()

    @Test
    fun favouritesPageShowsTitleAndContent() {
        rule.onNodeWithText("我的喜欢").assertIsDisplayed()
        rule.onNodeWithText("暂无喜欢的内容").assertIsDisplayed()
    }
}
