/*
 * Reacts to a configuration change for one activity. It asks the SidecarCompat instance for the
 * value its g method computes for that activity and hands that value to the instance's stored
 * listener. Nothing is sent when no listener is set.
 */
package app.window;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.window.layout.adapter.sidecar.SidecarCompat;

import we.g_2;

public final class ConfigurationListener implements u2.a_2 {

    public final SidecarCompat sidecarCompat;

    public final Activity activity;

    public ConfigurationListener(SidecarCompat sidecarCompat, Activity activity) {
        this.sidecarCompat = sidecarCompat;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        Configuration newConfig = (Configuration) value;
        SidecarCompat sidecarCompat = this.sidecarCompat;
        g_2.f(sidecarCompat, "this$0");
        Activity activity = this.activity;
        g_2.f(activity, "$activity");
        // The listener field is read once into a local, so the null check and the call use the
        // same reference.
        SidecarCompat.b_2 tmpListener = sidecarCompat.e;
        if (tmpListener != null) {
            tmpListener.a(activity, sidecarCompat.g(activity));
        }
    }
}
