/*
 * One listener class serves two dialog buttons, chosen by the int passed at construction. The
 * activity is stored as a plain Activity and cast only in the branch that needs an
 * AndroidOPermissionActivity.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenvetia.jixiang.update.AndroidOPermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownSourcesClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Activity activity;

    public UnknownSourcesClickListener(Activity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        // 0: open the "install unknown apps" settings, otherwise open the Alipay download page
        switch (this.type) {
            case 0: {
                // Type 0 requires an AndroidOPermissionActivity; any other activity makes this
                // cast throw ClassCastException.
                AndroidOPermissionActivity permissionActivity = (AndroidOPermissionActivity) activity;
                AndroidOPermissionActivity.PermissionCallback callback = AndroidOPermissionActivity.callback;
                Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
                // The package: URI opens the settings entry for this app. Request code 2 is the
                // code the activity's onActivityResult receives when the user comes back.
                permissionActivity.startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                        Uri.parse("package:" + permissionActivity.getPackageName())), 2);
                Dialog dialog = permissionActivity.mAlertDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAlertDialog");
                    throw null;
                }
                // Only the alert dialog is dismissed; the activity stays open so it can receive
                // the settings result.
                dialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "$context");
                Uri uri = Uri.parse("https://d.alipay.com");
                // Every type except 0 lands here, and the view intent is started from the stored
                // activity without a new-task flag.
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
        }
    }
}
