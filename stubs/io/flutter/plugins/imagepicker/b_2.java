package io.flutter.plugins.imagepicker;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;

/**
 * Stand-in for the image picker plugin's helpers (the plugin can't be had here).
 */
public class b_2 {
    /** The most items a multiple pick may return: the given limit, else no limit. */
    public static int a(Messages.c_2 options) {
        return options.c == null ? Integer.MAX_VALUE : options.c.intValue();
    }

    /** Whether the app's manifest asks for the camera permission. */
    public static boolean b(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains("android.permission.CAMERA");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
