/*
 * Reads the primary clip, finds a command that starts with one of two string-resource prefixes,
 * parses it with EntryCommandParser and stores it through CommandStore. savePendingCommand drives
 * the chain by calling parseClipboard, which calls readClipboard and then extractCommand. Each
 * step returns null on failure, so the chain stops and false is returned. The stored flag
 * clipboard_command_enable, which defaults to true, gates both savePendingCommand and
 * parseClipboard. Every failure reason is logged, and long messages are split into 3072-character
 * chunks.
 */
package entrycommand

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.qingzhou.platform.R
import com.zenvetia.jixiang.entrycommand.EntryCommandParser
import entrystore.CommandStore
import course.AppStorage
import logging.LogHelper

object EntryCommandClipboard {

    /**
     * 从剪贴板中读取文本
     */
    fun readClipboard(context: Context): String? {
        // Each missing step (no service, no clip, no items, blank text) logs its own reason and
        // returns null, so callers only ever see a non-blank string or null.
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboardManager == null) {
            logD("EntryCommand", "clipboard read result=fail, reason=no_clipboard_service")
            return null
        }
        if (!clipboardManager.hasPrimaryClip()) {
            logD("EntryCommand", "clipboard read result=fail, reason=no_primary_clip")
            return null
        }
        val primaryClip = clipboardManager.primaryClip
        if (primaryClip == null) {
            logD("EntryCommand", "clipboard read result=fail, reason=primary_clip_null")
            return null
        }
        if (primaryClip.itemCount <= 0) {
            logD("EntryCommand", "clipboard read result=fail, reason=empty_clip")
            return null
        }
        // Only the first item is read. coerceToText turns non-text clips such as URIs or intents
        // into text, and a blank result counts as no command.
        val clipText = primaryClip.getItemAt(0)?.coerceToText(context)?.toString()
        if (clipText.isNullOrBlank()) {
            logD("EntryCommand", "clipboard read result=fail, reason=empty_text")
            return null
        }
        return clipText
    }

    /**
     * 从文本中提取指令
     */
    fun extractCommand(context: Context, text: String): String? {
        val courseCmdPrefix = context.getString(R.string.command_course_prefix)
        val paymentCmdPrefix = context.getString(R.string.command_pay_prefix)

        val courseIndex = text.indexOf(courseCmdPrefix)
        val paymentIndex = text.indexOf(paymentCmdPrefix)

        LogHelper.info(
            "EntryCommand",
            "clipboard extract check courseMatched=${courseIndex >= 0}, payMatched=${paymentIndex >= 0}, " +
                    "coursePrefixLength=${courseCmdPrefix.length}, payPrefixLength=${paymentCmdPrefix.length}"
        )

        // A prefix that is absent (-1) is dropped. When both prefixes occur, the course prefix
        // wins even if the payment prefix appears earlier in the text.
        val startIndex = listOfNotNull(
            courseIndex.takeIf { it >= 0 },
            paymentIndex.takeIf { it >= 0 }
        ).firstOrNull()

        if (startIndex == null) {
            LogHelper.info(
                "EntryCommand",
                "clipboard extract result=fail, reason=no_prefix_matched, textLength=${text.length}"
            )
            return null
        }

        // The command runs from the prefix up to the first whitespace: with a prefix P and the
        // text "see Pab12 more", rawCommand becomes "Pab12".
        var rawCommand = text.substring(startIndex).trim()
        val terminatorIndex = rawCommand.indexOfFirst { it.isWhitespace() }
        if (terminatorIndex >= 0) {
            rawCommand = rawCommand.substring(0, terminatorIndex)
        }
        return rawCommand
    }

    /**
     * 将剪贴板中的指令保存为待处理指令
     */
    fun savePendingCommand(context: Context): Boolean {
        // An absent key reads as true, so the feature stays on until the key is stored as false.
        if (!AppStorage.store.decodeBool("clipboard_command_enable", true)) {
            logD("EntryCommand", "clipboard savePending skip, reason=clipboard_command_disabled")
            return false
        }
        val params = parseClipboard(context)
        if (params == null) {
            logD("EntryCommand", "clipboard savePending result=fail")
            return false
        }
        // The command is saved before the clip is cleared. Clearing replaces the clip with blank
        // text, so a later readClipboard returns null with empty_text and one copied command is
        // saved only once.
        CommandStore.save(params)
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("", ""))
        logD("EntryCommand", "clipboard savePending result=success, source=${params.source}")
        return true
    }

    /**
     * 从剪贴板中解析指令
     */
    private fun parseClipboard(context: Context): EntryCommandParams? {
        if (!AppStorage.store.decodeBool("clipboard_command_enable", true)) {
            logD("EntryCommand", "clipboard parse skip, reason=clipboard_command_disabled")
            return null
        }
        val text = readClipboard(context)
        if (text == null) {
            return null
        }
        LogHelper.info("EntryCommand", "clipboard read result=success, textLength=${text.length}")
        val raw = extractCommand(context, text)
        if (raw == null) {
            return null
        }
        LogHelper.info(
            "EntryCommand",
            "clipboard extract result=success, textLength=${text.length}, commandLength=${raw.length}"
        )
        if (raw.isBlank()) {
            EntryCommandParser.logDebug("parseRawText result=fail, source=clipboard, reason=empty_text")
            return null
        }
        EntryCommandParser.logDebug("parseRawText source=clipboard, text=$raw")
        // Any exception from Uri.parse or parseClipboardCommand becomes null, which the next log
        // line reports as fail.
        val params = runCatching { EntryCommandParser.parseClipboardCommand(context, Uri.parse(raw)) }.getOrNull()
        EntryCommandParser.logDebug(
            "parseRawText result=${if (params != null) "success" else "fail"}, source=${params?.source ?: "clipboard"}"
        )
        return params
    }

    /**
     * 打印调试日志，过长时分段输出
     */
    private fun logD(tag: String, msg: String) {
        // An empty tag or message logs nothing. Longer messages are split into 3072-character
        // pieces: a 7000-character message logs pieces of 3072, 3072 and 856.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(tag)) {
            return
        }
        var text = msg
        while (text.length > 3072) {
            val chunk = text.substring(0, 3072)
            text = text.substring(3072)
            Log.d(tag, chunk)
        }
        Log.d(tag, text)
    }
}
