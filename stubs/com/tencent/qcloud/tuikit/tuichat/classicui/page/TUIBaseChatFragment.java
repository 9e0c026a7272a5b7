// Stand-in for the IM UI kit's chat page
// (com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

public class TUIBaseChatFragment {
    public static void C(TUIBaseChatFragment fragment, Object result) {
    }
}
