// Stand-in for the IM UI kit's friend profile view
// (com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile;

import android.view.View;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

public class FriendProfileLayout {
    public static void h(FriendProfileLayout layout, View view) {
    }

    public static void k(FriendProfileLayout layout, View view) {
    }

    public static void l(TUIExtensionInfo info, View view) {
    }

    public static void o(FriendProfileLayout layout, String text) {
    }
}
