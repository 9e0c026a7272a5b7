// Stand-in for the IM UI kit's minimalist friend profile view
// (com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile;

import android.view.View;

public class FriendProfileLayout {
    public static void b(FriendProfileLayout layout, View view) {
    }

    public static void c(View view) {
    }

    public static void d(FriendProfileLayout layout, View view) {
    }

    public static void e(FriendProfileLayout layout, View view) {
    }
}
