// Stand-in for the IM UI kit's group info view
// (com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile;

import android.view.View;

public class GroupInfoLayout {
    public static void a(View view) {
    }

    public static void b(GroupInfoLayout layout, View view) {
    }

    public static void c(GroupInfoLayout layout, View view) {
    }

    public static void k(GroupInfoLayout layout, Object result) {
    }

    public static void u(GroupInfoLayout layout, View view) {
    }
}
