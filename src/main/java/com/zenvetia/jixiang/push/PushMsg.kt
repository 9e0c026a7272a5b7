package com.zenvetia.jixiang.push

/** A push message handed to PushMessageListener (received or tapped). */
class PushMsg
