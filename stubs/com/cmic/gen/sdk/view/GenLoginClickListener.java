// Stand-in for the operator one-click auth SDK (com.cmic.gen.sdk), which is not served publicly.
package com.cmic.gen.sdk.view;

import android.content.Context;
import org.json.JSONObject;

/** Told when the auth page's login button starts and ends a token request. */
public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
