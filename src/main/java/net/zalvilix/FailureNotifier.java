/*
 * Runnable that passes a stored call and exception to ResultCallback.onFailure on whichever thread
 * executes it, such as the dispatcher's executor.
 */
package net.zalvilix;

import okhttp3.internal.connection.RealCall;

import okhttp3.Call;

import yc.ResultCallback;

public final class FailureNotifier implements Runnable {
    public final ResultCallback callback;
    public final Exception exception;
	public final Call call;

	public FailureNotifier(ResultCallback callback, RealCall call, Exception exception, int id) {
		this.callback = callback;
		this.call = call;
		this.exception = exception;
	}

	@Override
    public final void run() {
        callback.onFailure(call, exception);
    }
}
