// Stand-in for the operator one-click auth SDK (com.cmic.gen.sdk), which is not served publicly.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

/** Receives a token request's result: a JSON object with resultCode and, on "103000", token. */
public interface GenTokenListener {
    void onGetTokenComplete(int code, JSONObject jsonObject);
}
