/*
 * Holds fixed Compose content lambdas for the course screens: button labels, icon-and-text rows,
 * and the themed root of the enrollment-success screen. Each value is built once when its object
 * is first used, and the same lambda is handed over on every composition. In
 * EnrollSuccessActivityKt three of them nest: themedContent wraps surfaceContent, which wraps
 * enrollSuccessContent.
 */
package com.zenvetia.jixiang.course

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qingzhou.platform.R
import com.zenvetia.jixiang.course.ui.theme.JiXiangAndroidTheme

internal object ComposableSingletons {
    /**
     * Slot content used by the course detail screen for its back button and enroll or unlock
     * buttons.
     */
    internal object CourseActivityKt {
        val backIconContent: @Composable () -> Unit = {
            Image(painter = painterResource(id = R.mipmap.icons_back_90), contentDescription = "backIcon")
        }

        /**
         * The RowScope receiver means these lambdas can only be passed where a row-scoped content
         * slot is expected.
         */
        val unlockRightsText: @Composable RowScope.() -> Unit = {
            Text(text = "解锁权益", color = Color(4294960581L), fontSize = 16.sp)
        }

        /**
         * Lays out a 24 dp VIP icon, a 5 dp horizontal gap, then the label, all in one row.
         */
        val vipUnlockContent: @Composable RowScope.() -> Unit = {
            Image(painter = painterResource(id = R.mipmap.icon_vip), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.width(5.dp))
            Text(text = "使用会员特权解锁课程", color = Color(4285213952L), fontSize = 18.sp)
        }

        val freeEnrollText: @Composable RowScope.() -> Unit = {
            Text(text = "限时免费课程，立即报名", fontSize = 18.sp, color = Color.White)
        }

        /**
         * Shows the WeChat share icon beside the label for a course the user has already enrolled
         * in.
         */
        val vipEnrollText: @Composable RowScope.() -> Unit = {
            Image(painter = painterResource(id = R.mipmap.icon_share_wechat), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.height(5.dp))
            Text(text = "已报名，添加老师开始学习", fontSize = 18.sp, color = Color.White)
        }
    }

    internal object EnrollSuccessActivityKt {
        val enrollSuccessContent: @Composable () -> Unit = {
            Greeting()
        }

        /**
         * Fills the whole window with the theme's background colour, so the greeting is drawn over
         * it.
         */
        val surfaceContent: @Composable () -> Unit = {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background,
                content = enrollSuccessContent
            )
        }

        /**
         * The theme sits outside the Surface, so the MaterialTheme.colorScheme read in
         * surfaceContent comes from JiXiangAndroidTheme.
         */
        val themedContent: @Composable () -> Unit = {
            JiXiangAndroidTheme(content = surfaceContent)
        }

        /**
         * Renders UI() on its own, without the theme and Surface that themedContent adds.
         */
        val enrollActionContent: @Composable () -> Unit = {
            UI()
        }

        val addTeacherWechatText: @Composable RowScope.() -> Unit = {
            Text(text = "添加老师微信，开始学习", fontSize = 18.sp, color = Color.White)
        }

        val backText: @Composable RowScope.() -> Unit = {
            Text(text = "返回", color = Color.Black, fontSize = 18.sp)
        }
    }
}
