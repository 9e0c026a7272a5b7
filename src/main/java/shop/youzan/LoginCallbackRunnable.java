/*
 * Delivers a stored success flag and message to a Kotlin two-argument callback when run, so the
 * result can be handed to another thread.
 */
package shop.youzan;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCallbackRunnable implements Runnable {

    public final Function2<Boolean, String, ?> callback;

    public final boolean success;

    public final String message;

    public LoginCallbackRunnable(Function2<Boolean, String, ?> callback, boolean success, String message) {
        this.callback = callback;
        this.success = success;
        this.message = message;
    }

    @Override
    public final void run() {
        Function2<Boolean, String, ?> callback = this.callback;
        // Throws if the callback is null, before anything is invoked.
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(this.success, this.message);
    }
}
