package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

/**
 * 获取直播间订单信息requestbody
 */
@Keep
data class GetLiveRoomOrderInfRequestBody(
    val lessonId: Long, //课程ID
    val odType: Number,
    val pushType: String
)
