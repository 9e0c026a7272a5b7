package yc;

import okhttp3.Call;
import okhttp3.Response;

/** What a request sent through net.zalvilix.CallbackDispatcher reports to: its parsed body or its failure. */
public abstract class ResultCallback {
    /** Runs on the calling thread, before the response body is closed. */
    public abstract Object parseResponse(Response response) throws Exception;

    public abstract void onSuccess(Object result);

    public abstract void onFailure(Call call, Exception e);
}
