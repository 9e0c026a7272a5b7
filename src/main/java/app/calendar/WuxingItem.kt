package app.calendar

import androidx.compose.ui.graphics.Color

/**
 * 五行单项数据模型
 */
data class WuxingItem(
    val element: String,
    val organ: String,
    val season: String,
    val emotion: String,
    val trait: String,
    val tip: String,
    val relation: String,
    val bg: Color,    // 背景色
    val fg: Color     // 前景色
)
