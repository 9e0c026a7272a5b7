/*
 * Runnable that passes an already parsed response body to ResultCallback.onSuccess on whichever
 * thread executes it.
 */
package net.zalvilix;

import yc.ResultCallback;

public final class SuccessNotifier implements Runnable {
	public final ResultCallback callback;
	public final Object body;

	public SuccessNotifier(ResultCallback callback, Object body, int i) {
		this.callback = callback;
		this.body = body;
	}

	@Override
    public final void run() {
		Object obj = this.body;
        callback.onSuccess(obj);
    }
}
