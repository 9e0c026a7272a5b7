package com.zenvetia.jixiang.study.response

import androidx.annotation.Keep

@Keep
data class PlayTokenResponse(
    val clientType: String, //直播客户端类型
    val payload: String, //播放连接地址
    val studentH5URL: String,
    val type: String,
    val roomStatus:Int
){
    /**
     * lessonName is declared outside the constructor, so equals, hashCode, copy and toString
     * ignore it.
     */
    var lessonName :String = ""

    // The getter is always derived from roomStatus; the setter only stores the backing field.
    var isLiveType: Boolean = false
        get() = if (roomStatus==1|| roomStatus==2||roomStatus==3) true else false
}
