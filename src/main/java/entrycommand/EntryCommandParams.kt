package entrycommand

/**
 * 入口指令参数
 */
data class EntryCommandParams(
    /**
     * 原始指令文本
     */
    val rawCommand: String,
    /**
     * 指令来源
     */
    val source: String?
)
