/*
 * Handles an incoming launch intent, first in onCreate and again in onNewIntent, by turning it
 * into a pending entry command stored in CommandStore, then hands off and closes itself. An intent
 * whose data parses as a deeplink command is saved directly. A VIEW intent, or one carrying data
 * that fails to parse, saves nothing. Any other intent falls back to EntryCommandClipboard to save
 * a command from the clipboard. After that, LaunchActivity is started only when no live
 * MainActivity exists, and this activity always finishes without a transition animation.
 */
package com.zenvetia.jixiang.entrycommand

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import com.zenvetia.jixiang.MainActivity
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.entrycommand.EntryCommandParser.logDebug
import com.zenvetia.jixiang.launch.LaunchActivity
import entrycommand.EntryCommandClipboard
import course.AppStorage
import entrystore.CommandStore

class DispatchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataUri = intent?.data
        logDebug(
            "dispatch onCreate action=${intent?.action}, data=${intent?.data}, " +
                "scheme=${dataUri?.scheme}, host=${dataUri?.host}, " +
                "hasPayload=${!dataUri?.takeIf { it.isHierarchical }?.getQueryParameter("payload").isNullOrBlank()}, " +
                "categories=${intent?.categories?.joinToString()}"
        )
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent see this one rather than the
        // intent that first created the activity.
        setIntent(intent)
        val dataUri = intent?.data
        logDebug(
            "dispatch onNewIntent action=${intent?.action}, data=${intent?.data}, " +
                "scheme=${dataUri?.scheme}, host=${dataUri?.host}, " +
                "hasPayload=${!dataUri?.takeIf { it.isHierarchical }?.getQueryParameter("payload").isNullOrBlank()}, " +
                "categories=${intent?.categories?.joinToString()}"
        )
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        val dataUri = intent?.data
        logDebug(
            "parseIntent uri=$dataUri, scheme=${dataUri?.scheme}, host=${dataUri?.host}, hasData=${dataUri != null}"
        )
        // A null result covers both a missing data URI and any parse failure inside
        // EntryCommandParser.
        val commandParams = dataUri?.let { EntryCommandParser.parseDeeplinkCommand(this, it) }
        logDebug(
            "parseIntent result=${if (commandParams != null) "success" else "fail"}, " +
                "source=${commandParams?.source}"
        )
        val pendingSaved: Boolean
        if (commandParams != null) {
            CommandStore.save(commandParams)
            logDebug("savePending result=success, source=${commandParams.source}")
            // The setting defaults to true when absent. When it is disabled, the clipboard is left
            // untouched even though a command was saved.
            if (!AppStorage.store.decodeBool("clipboard_command_enable", true)) {
                logDebug("clipboard clear skip, reason=clipboard_command_disabled")
            } else {
                val clipboardText = EntryCommandClipboard.readClipboard(this)
                // The clipboard is overwritten with an empty plain-text clip only when it
                // currently holds a text that EntryCommandClipboard recognises as a command. Other
                // clipboard content is kept.
                if (clipboardText != null && EntryCommandClipboard.extractCommand(this, clipboardText) != null) {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboard?.setPrimaryClip(ClipData.newPlainText("", ""))
                    logDebug("clipboard clear result=success")
                }
            }
            pendingSaved = true
        } else if (intent?.action == Intent.ACTION_VIEW || intent?.data != null) {
            logDebug("savePending result=fail, reason=external_intent_parse_failed")
            pendingSaved = false
        } else {
            val fallbackSaved = EntryCommandClipboard.savePendingCommand(this)
            logDebug("savePendingFromClipboard result=${if (fallbackSaved) "success" else "fail"}")
            pendingSaved = fallbackSaved
        }
        // If BaseApplication.instance is null, the `== true` comparison yields false. That case is
        // treated as having no MainActivity, so LaunchActivity is started.
        val hasMainActivity = BaseApplication.instance?.activities
            ?.any { it is MainActivity && !it.isFinishing && !it.isDestroyed } == true
        logDebug(
            "dispatch result=${if (pendingSaved) "success" else "fail"}, " +
                "hasMainActivity=$hasMainActivity"
        )
        if (!hasMainActivity) {
            startActivity(Intent(this, LaunchActivity::class.java))
        }
        finish()
        // Passing 0, 0 right after finish suppresses the exit animation.
        overridePendingTransition(0, 0)
    }

}
