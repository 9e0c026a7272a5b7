// Stand-in for the operator one-click auth SDK (com.cmic.gen.sdk), which is not served publicly.
package com.cmic.gen.sdk.view;

/** Told whether the auth page opened ("200087") or not (any other code). */
public interface GenLoginPageInListener {
    void onLoginPageInComplete(String resultCode);
}
