// Stand-in for the operator one-click auth SDK (com.cmic.gen.sdk), which is not served publicly.
package com.cmic.gen.sdk.view;

import android.content.Context;
import org.json.JSONObject;

/** Told of a login tap while the agreement box is not ticked (jsonObject is then null). */
public interface GenCheckBoxListener {
    void onLoginClick(Context context, JSONObject jsonObject);
}
