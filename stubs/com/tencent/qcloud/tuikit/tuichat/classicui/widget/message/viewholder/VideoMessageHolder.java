// Stand-in for the IM UI kit's video message row (com.tencent.qcloud.tuikit.tuichat.classicui): the
// kit can't be had here, and the app opens no chat, so no row is ever shown and a tap on one has
// nothing to play. Only the member that LoginActionClickListener's default branch calls.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;

public class VideoMessageHolder {
    /** The tap on a video message's row. */
    public static void b(VideoMessageHolder holder, VideoMessageBean message, View view) {
    }
}
