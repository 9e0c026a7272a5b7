// Stand-in for the IM UI kit's message menu
// (com.tencent.qcloud.tuikit.tuichat.classicui.component.popmenu.ChatPopMenu): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.tuichat.classicui.component.popmenu;

public class ChatPopMenu {
    public static class ChatPopMenuAction {
        public interface OnClickListener {
            void onClick();
        }
    }
}
