// Stand-in for MobPush's message receiver (com.mob.pushsdk.MobPushReceiver).
package com.mob.pushsdk

import android.content.Context

interface MobPushReceiver {
    fun onCustomMessageReceive(context: Context, message: MobPushCustomMessage)
    fun onNotifyMessageReceive(context: Context, mobMsg: MobPushNotifyMessage)
    fun onNotifyMessageOpenedReceive(context: Context, mobMsg: MobPushNotifyMessage)
    fun onTagsCallback(context: Context, tags: Array<out String>, errorCode: Int, operation: Int)
    fun onAliasCallback(context: Context, alias: String, errorCode: Int, operation: Int)
}

/** Stand-in for MobPush's custom (pass-through) message. */
data class MobPushCustomMessage(val content: String? = null)

/** Stand-in for MobPush's notification message: title, content and the sender's extras. */
data class MobPushNotifyMessage(
    val title: String? = null,
    val content: String? = null,
    val extrasMap: HashMap<String, String> = HashMap()
)
