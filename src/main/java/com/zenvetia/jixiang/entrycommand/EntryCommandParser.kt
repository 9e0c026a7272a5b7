/*
 * Builds EntryCommandParams, holding a command string and a source label, from two kinds of input.
 * For a deeplink, the URI's "payload" query parameter is read as JSON and its "type" is mapped to
 * a resource prefix. buildCommand then appends an encoded query of c and tenantId. Any missing
 * piece, unsupported type or malformed JSON is logged and gives null. Clipboard text is accepted
 * as-is when it contains either prefix. extractTenantId treats an absent or non-positive tenantId
 * as missing, which both the logging and buildCommand rely on.
 */
package com.zenvetia.jixiang.entrycommand

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.qingzhou.platform.R
import entrycommand.EntryCommandParams
import org.json.JSONObject
import java.util.Locale

object EntryCommandParser {
    // Long messages are written to logcat in chunks of 3072 characters.
    fun logDebug(msg: String) {
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty("EntryCommand")) return
        var rest = msg
        while (rest.length > 3072) {
            val chunk = rest.substring(0, 3072)
            rest = rest.substring(3072)
            Log.d("EntryCommand", chunk)
        }
        Log.d("EntryCommand", rest)
    }

    fun parseDeeplinkCommand(context: Context, uri: Uri): EntryCommandParams? {
        val scheme = uri.scheme
        // A null scheme also falls to "deeplink", because the nullable equals returns false.
        val source = if (scheme.equals("wechat", ignoreCase = true)) "wechat" else "deeplink"
        // getQueryParameter throws on opaque URIs such as "mailto:x". The isHierarchical check
        // turns those into a null payload instead.
        val payload = uri.takeIf { it.isHierarchical }?.getQueryParameter("payload")
        logDebug(
            "parseDeeplinkCommand source=$source, scheme=${uri.scheme}, host=${uri.host}, " +
                "hasPayload=${!payload.isNullOrBlank()}"
        )
        if (payload.isNullOrBlank()) {
            logDebug("parseDeeplinkCommand result=fail, source=$source, reason=missing_payload")
            return null
        }
        // A JSONException from a malformed payload, or any other exception in the block, is
        // reported as invalid_json.
        return runCatching {
            val obj = JSONObject(payload)
            val tenantId = extractTenantId(obj)
            // A missing or blank type becomes "course". For example, " PAY " normalises to "pay".
            val type = obj.optString("type", "course")
                .trim()
                .lowercase(Locale.ROOT)
                .ifBlank { "course" }
            val commandUrl = when (type) {
                "course" -> buildCommand(context.getString(R.string.command_course_prefix), obj)
                "pay" -> buildCommand(context.getString(R.string.command_pay_prefix), obj)
                else -> {
                    logDebug(
                        "parseDeeplinkCommand result=fail, source=$source, " +
                            "reason=unsupported_type, type=$type, tenantId=$tenantId"
                    )
                    // This makes the runCatching result null. getOrElse is not reached, so the
                    // function returns null.
                    return@runCatching null
                }
            }
            if (commandUrl == null) {
                logDebug(
                    "parseDeeplinkCommand result=fail, source=$source, " +
                        "reason=missing_required_params, type=$type, tenantId=$tenantId"
                )
                null
            } else {
                logDebug(
                    "parseDeeplinkCommand result=success, source=$source, commandType=$type, " +
                        "tenantId=$tenantId, hasC=true"
                )
                EntryCommandParams(commandUrl, source)
            }
        }.getOrElse {
            logDebug("parseDeeplinkCommand result=fail, source=$source, reason=invalid_json")
            null
        }
    }

    fun parseClipboardCommand(context: Context, uri: Uri?): EntryCommandParams? {
        if (uri == null) return null
        val text = uri.toString()
        val coursePrefix = context.getString(R.string.command_course_prefix)
        val payPrefix = context.getString(R.string.command_pay_prefix)
        // A prefix may appear anywhere in the text, not only at its start. The whole text is then
        // kept as the command.
        val matched = text.contains(coursePrefix) || text.contains(payPrefix)
        logDebug(
            "parseClipboardCommand source=clipboard, scheme=${uri.scheme}, host=${uri.host}, " +
                "matched=$matched"
        )
        return if (matched) EntryCommandParams(text, "clipboard") else null
    }

    /**
     * An absent tenantId, zero, or a negative value such as -5 all return null. A value of 42
     * returns 42.
     */
    fun extractTenantId(obj: JSONObject): Long? {
        val tenantId = if (obj.has("tenantId")) {
            obj.optLong("tenantId", 0L)
        } else {
            0L
        }
        return tenantId.takeIf { it > 0L }
    }

    fun buildCommand(prefix: String, obj: JSONObject): String? {
        val rawC = obj.optString("c")
        if (rawC.isBlank()) return null
        val tenantId = extractTenantId(obj) ?: return null
        // Parsing an opaque value such as "a:b" throws. runCatching then yields null, and the raw
        // value is kept.
        val cValue = runCatching { Uri.parse(rawC).getQueryParameter("c") }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: rawC
        val params = linkedMapOf(
            "c" to cValue,
            "tenantId" to tenantId.toString()
        )
        val query = params.entries.joinToString("&") { (key, value) ->
            "$key=${Uri.encode(value)}"
        }
        return prefix + query
    }
}
