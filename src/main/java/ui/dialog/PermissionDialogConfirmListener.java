/*
 * Reports denial to the static AndroidOPermissionActivity.callback when one is set. It then
 * dismisses the activity's alert dialog and finishes the activity.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetia.jixiang.update.AndroidOPermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogConfirmListener implements DialogInterface.OnClickListener {
    public final AndroidOPermissionActivity activity;

    public PermissionDialogConfirmListener(AndroidOPermissionActivity androidOPermissionActivity) {
        this.activity = androidOPermissionActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AndroidOPermissionActivity.PermissionCallback callback = AndroidOPermissionActivity.callback;
        AndroidOPermissionActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AndroidOPermissionActivity.PermissionCallback listener = AndroidOPermissionActivity.callback;
        // With no callback registered, the denial is not reported, but the dialog and activity
        // still close.
        if (listener != null) {
            listener.onDenied();
        }
        Dialog dialog = activity.mAlertDialog;
        // If mAlertDialog was never assigned, this throws UninitializedPropertyAccessException, so
        // neither dismiss() nor finish() runs.
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlertDialog");
            throw null;
        }
        dialog.dismiss();
        activity.finish();
    }
}
