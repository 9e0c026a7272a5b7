package shop.youzan;

import ve.p_2;

import we.g_2;

/**
 * Delivers a login result later, passing success and message to the callback unchanged on
 * whichever thread runs it.
 */
public final class LoginCallbackRunnable implements Runnable {

    public final p_2 callback;

    public final boolean success;

    public final String message;

    public LoginCallbackRunnable(p_2 callback, boolean success, String message) {
        this.callback = callback;
        this.success = success;
        this.message = message;
    }

    @Override
    public final void run() {
        p_2 callback = this.callback;
        g_2.f(callback, "$callback");
        callback.invoke(this.success, this.message);
    }
}
