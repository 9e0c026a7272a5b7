/*
 * Reacts to a String code delivered to the observer. It logs a masked copy, shows the dialog's
 * loading indicator if it is hidden, and sends the code with the stored tenant id to agreeWXAuth.
 * The resulting LiveData is observed under the dialog's lifecycle owner through
 * HalfLoginBottomDialogInitViewCallback.
 */
package com.zenvetia.jixiang.login

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.zenvetia.jixiang.login.request.AgreeWXAuthRequestBody
import course.AppStorage

class HalfLoginBottomDialogObserver(private val dialog: HalfLoginBottomDialog) : Observer<String> {
    override fun onChanged(code: String) {
        val tag = dialog.logTag
        // Only the length of the code reaches the log: a 6-character code logs as "code ******".
        var msg = "code ${"*".repeat(code.length)}"
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(tag)) {
            // Print in chunks of at most 3072 characters
            while (msg.length > 3072) {
                val segment = msg.substring(0, 3072)
                msg = msg.substring(3072)
                Log.d(tag, segment)
            }
            Log.d(tag, msg)
        }
        if (!dialog.loadingDialog.value.isShowing) {
            dialog.loadingDialog.value.show()
        }
        // null is passed as the default, so tenantId can be null when nothing is stored under the
        // key.
        val tenantId = AppStorage.store.decodeString("tenant_id_str", null)
        val body = AgreeWXAuthRequestBody(code, tenantId)
        dialog.loginApi.agreeWXAuth(body)
            .observe(
                dialog.lifecycleOwner,
                FunctionObserver(
                    HalfLoginBottomDialogInitViewCallback(
                        dialog
                    )
                )
            )
    }
}
