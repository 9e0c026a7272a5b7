/*
 * Finishes the ApkUpdateActivity passed to the constructor when the dialog this listener is set on
 * is cancelled.
 */
package ui.dialog;

import android.content.DialogInterface;

import com.zenvetia.jixiang.update.ApkUpdateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ApkUpdateCancelListener implements DialogInterface.OnCancelListener {
    public final ApkUpdateActivity activity;

    public ApkUpdateCancelListener(ApkUpdateActivity apkUpdateActivity) {
        this.activity = apkUpdateActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        ApkUpdateActivity activity = this.activity;
        // If the stored activity is null, this check throws before finish() is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
