/*
 * Holds a composable lambda that draws orange 15sp text for the join-class button; keeping it in a
 * singleton val reuses one lambda instance rather than creating one per use.
 */
package com.zenvetia.jixiang.learn

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object `ComposableSingletons$PublicCourseComposeKt` {
    // Content of the "join class" button
    val joinClassButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "加入班级",
            color = Color(0xFFFF8711),
            fontSize = 15.sp
        )
    }
}
