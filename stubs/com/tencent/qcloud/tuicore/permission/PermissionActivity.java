// Stand-in for the IM UI kit's permission page
// (com.tencent.qcloud.tuicore.permission.PermissionActivity): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuicore.permission;

import android.app.Dialog;
import android.view.View;

public class PermissionActivity {
    public static void c(PermissionActivity activity, Dialog dialog, View view) {
    }
}
