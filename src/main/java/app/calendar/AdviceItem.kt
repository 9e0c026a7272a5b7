package app.calendar

/**
 * 建议项数据模型
 * @param title 建议标题
 * @param description 详细解释
 * @param positive 是否为正面建议
 */
data class AdviceItem(
    val title: String,
    val description: String,
    val positive: Boolean
)
