// Stand-in for the IM UI kit's minimalist group info view
// (com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile;

import android.view.View;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

public class GroupInfoLayout {
    public static void h(TUIExtensionInfo info, View view) {
    }

    public static void i(View view) {
    }

    public static void n(GroupInfoLayout layout, String text) {
    }

    public static void p(GroupInfoLayout layout, Object result) {
    }

    public static void q(GroupInfoLayout layout, String text) {
    }

    public static void A(GroupInfoLayout layout, View view) {
    }
}
