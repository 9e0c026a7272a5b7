/*
 * Applies a login token to the activity's YouzanBrowser, optionally reloads the page, then runs an
 * optional completion callback. The steps always run in that order, so the callback is invoked
 * only after the sync and any reload have been called.
 */
package shop.youzan;

import com.zenvetia.jixiang.youzan.YouzanActivity;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdkx5.YouzanBrowser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class YouzanSyncRunnable implements Runnable {

    public final YouzanActivity activity;

    public final YouzanToken token;

    public final boolean reload;

    public final Function0<?> callback;

    public YouzanSyncRunnable(YouzanActivity activity, YouzanToken youzanToken, boolean reload, Function0<?> callback) {
        this.activity = activity;
        this.token = youzanToken;
        this.reload = reload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        YouzanActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        YouzanBrowser browser = activity.youzanBrowser;
        if (browser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("youzanBrowser");
            throw null;
        }
        browser.sync(token);
        if (reload) {
            // The property is read and checked again for the reload, throwing the same
            // uninitialized-property exception if it is unset.
            YouzanBrowser reloadBrowser = activity.youzanBrowser;
            if (reloadBrowser == null) {
                Intrinsics.throwUninitializedPropertyAccessException("youzanBrowser");
                throw null;
            }
            reloadBrowser.reload();
        }
        Function0<?> callback = this.callback;
        // A null callback is allowed and is simply skipped.
        if (callback != null) {
            callback.invoke();
        }
    }
}
