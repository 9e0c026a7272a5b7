/*
 * Handles confirm on the pay command dialog. It closes the dialog, stops with a toast when the
 * currency type is not 1 and stops silently when the given tenant id is null or empty. Otherwise
 * it turns the stored tenant string and the given id into numbers and hands them, with route and
 * response, to the activity's suspend handler in its lifecycle scope.
 */
package com.zenvetia.jixiang.base

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.course.ui.PayCommandDialog
import com.zenvetia.jixiang.pay.response.PayCommandResponseBody
import course.AppStorage
import kotlinx.coroutines.launch
import toast.ToastUtil

class PayEntryConfirmListener(
    private val dialog: PayCommandDialog,
    private val activity: BaseActivity,
    private val route: String,
    private val currentTenantId: String?,
    private val response: PayCommandResponseBody
) : PayCommandDialog.PayDialogCallback {
    override fun onAction() {
        logEntryCommand("base payEntry dialog confirm")
        // Dismissed before any check, so the dialog closes even when a check ends the flow.
        dialog.dismiss()
        val httpResponse = response
        if (httpResponse.currencyType != 1) {
            logEntryCommand("base payEntry confirm skip, reason=unsupported_currency")
            ToastUtil.show("暂不支持该币种支付，请联系班主任老师")
            return
        }
        val orderId = currentTenantId
        if (orderId.isNullOrEmpty()) {
            logEntryCommand("base payEntry confirm skip, reason=missing_tenantId")
            return
        }
        val mmkv = AppStorage.store
        val targetTenantId = mmkv.decodeString("tenant_id_str", null)
        // Tenant ids are stored as "s<number>"; anything else parses to -1
        val userId = targetTenantId?.let { s ->
            if ((s.startsWith("s") || s.startsWith("S")) && s.length > 1) {
                s.substring(1).toIntOrNull() ?: -1
            } else {
                -1
            }
        }
        // Spaces around the id are trimmed; text that is not a number gives null, not -1 as with
        // userId.
        val studentId = orderId.trim().toIntOrNull()
        activity.lifecycleScope.launch {
            activity.handlePayEntryConfirm(studentId, userId, activity, route, response, currentTenantId)
        }
    }
}

// Logs under the "EntryCommand" tag, in pieces of at most 3072 characters.
private fun logEntryCommand(message: String) {
    var msg = message
    if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("EntryCommand")) {
        while (msg.length > 3072) {
            val chunk = msg.substring(0, 3072)
            msg = msg.substring(3072)
            Log.d("EntryCommand", chunk)
        }
        Log.d("EntryCommand", msg)
    }
}
