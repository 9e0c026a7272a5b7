/*
 * Adapts OkHttp's Callback to ResultCallback. Transport errors, cancelled calls, non-2xx codes and
 * parse errors all go to dispatchFailure. A parsed body is posted to the dispatcher's executor as
 * a SuccessNotifier.
 */
package net.zalvilix;

import java.io.IOException;

import okhttp3.internal.connection.RealCall;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import yc.ResultCallback;

public final class ResponseCallback implements Callback {
	public final CallbackDispatcher dispatcher;
	public final ResultCallback callback;
	public final int requestId;

	public ResponseCallback(CallbackDispatcher dispatcher, ResultCallback callback, int requestId) {
		this.dispatcher = dispatcher;
		this.callback = callback;
		this.requestId = requestId;
	}

	@Override
	public final void onFailure(Call call, IOException e) {
		dispatcher.dispatchFailure((RealCall) call, e, callback, requestId);
	}

	@Override
	public final void onResponse(Call call, Response response) {
		try {
			// Cancellation is checked first, so a cancelled call fails even when a response
			// arrived.
			if (((RealCall) call).isCanceled()) {
				IOException exception = new IOException("Canceled!");
				dispatcher.dispatchFailure((RealCall) call, exception, callback, requestId);
			} else if (!response.isSuccessful()) {
				IOException exception = new IOException("request failed , reponse's code is : " + response.code());
				dispatcher.dispatchFailure((RealCall) call, exception, callback, requestId);
			} else {
				// Parsing runs on the OkHttp callback thread, before the hop to the executor. It
				// must read everything it needs here, because the body is closed in finally.
				Object parseResponse = callback.parseResponse(response);
				dispatcher.executor.getExecutor().execute(new SuccessNotifier(callback, parseResponse, requestId));
			}
		} catch (Exception e) {
			dispatcher.dispatchFailure((RealCall) call, e, callback, requestId);
		} finally {
			// 响应体总是在处理完成后关闭
			ResponseBody responseBody = response.body();
			if (responseBody != null) {
				responseBody.close();
			}
		}
	}
}
