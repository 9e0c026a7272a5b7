// Stand-in for the IM UI kit's video message (com.tencent.qcloud.tuikit.tuichat.bean.message): the
// kit can't be had here, and the app opens no chat; only the type that LoginActionClickListener's
// default branch casts to.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

public class VideoMessageBean {
}
