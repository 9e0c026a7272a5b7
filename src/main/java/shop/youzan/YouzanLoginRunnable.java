/*
 * Handles a login result for a YouzanActivity. On failure, or when no token came back, it logs the
 * message, dismisses any loading dialog, shows a toast and finishes the activity. On success it
 * posts a YouzanSyncRunnable to the activity's browser view to apply the token.
 */
package shop.youzan;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.zenvetia.jixiang.youzan.YouzanActivity;
import com.youzan.androidsdk.YouzanToken;

import toast.ToastUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class YouzanLoginRunnable implements Runnable {

    public final boolean success;

    public final YouzanToken token;

    public final String message;

    public final YouzanActivity activity;

    public final boolean refresh;

    public final Function0<?> callback;

    public YouzanLoginRunnable(boolean success, YouzanToken token, String message, YouzanActivity activity, boolean refresh, Function0<?> callback) {
        this.success = success;
        this.token = token;
        this.message = message;
        this.activity = activity;
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public final void run() {
        YouzanActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A success flag with a null token is treated as a failure.
        if (!this.success || this.token == null) {
            Log.d("YouzanActivity", "youzan login failed, message=" + this.message);
            Dialog dialog = activity.getLoadingDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.show("店铺加载失败");
            activity.finish();
            return;
        }
        View view = activity.youzanBrowser;
        // An unset browser view throws Kotlin's uninitialized-property exception, so the throw
        // null after it is never reached.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("youzanBrowser");
            throw null;
        }
        // Posting to the view queues the sync on that view's message queue, to run after this run
        // returns.
        view.post(new YouzanSyncRunnable(activity, this.token, this.refresh, this.callback));
    }
}
