package app.calendar

import u0.u_2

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
    val bg: u_2,    // 背景色
    val fg: u_2     // 前景色
)
