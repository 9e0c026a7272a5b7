// Stand-in for the IM UI kit's minimalist message list
// (com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.MessageRecyclerView): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class MessageRecyclerView {
    public static void b(MessageRecyclerView list, TUIMessageBean message) {
    }
}
