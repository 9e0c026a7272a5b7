/*
 * Lazily creates one shared dispatcher that owns an OkHttpClient and posts failure callbacks to
 * the TaskExecutor singleton's executor.
 */
package net.zalvilix;

import okhttp3.internal.connection.RealCall;

import ad.TaskExecutor;

import okhttp3.OkHttpClient;

import yc.ResultCallback;

public final class CallbackDispatcher {
	public static volatile CallbackDispatcher instance = null;
	public final TaskExecutor executor;
	public final OkHttpClient requestQueue = new OkHttpClient();

	public CallbackDispatcher() {
		TaskExecutor taskExecutor = TaskExecutor.INSTANCE;
		// getClass() throws NullPointerException if INSTANCE is null, so construction fails at
		// once.
		taskExecutor.getClass().toString();
		this.executor = taskExecutor;
	}

	public static CallbackDispatcher getInstance() {
		if (instance == null) {
			// Double-checked locking: the volatile field lets the unlocked first check see only a
			// fully built instance.
			synchronized (CallbackDispatcher.class) {
				if (instance == null) {
					instance = new CallbackDispatcher();
				}
			}
		}
		return instance;
	}

	public final void dispatchFailure(RealCall call, Exception exception, ResultCallback callback, int i) {
		if (callback == null) {
			return;
		}
		this.executor.getExecutor().execute(new FailureNotifier(callback, call, exception, i));
	}
}
