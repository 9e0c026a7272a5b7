package ui.dialog;

import android.content.DialogInterface;

import com.zenvetia.jixiang.update.ApkUpdateActivity;

import internal.Intrinsics;

/**
 * Cancelling the update dialog, by back key or outside touch, closes the whole update activity.
 */
public final class ApkUpdateCancelListener implements DialogInterface.OnCancelListener {
    public final ApkUpdateActivity activity;

    public ApkUpdateCancelListener(ApkUpdateActivity apkUpdateActivity) {
        this.activity = apkUpdateActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int state = ApkUpdateActivity.DEFAULT_STATE;
        ApkUpdateActivity activity = this.activity;
        Intrinsics.f(activity, "this$0");
        activity.finish();
    }
}
