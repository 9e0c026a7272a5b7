/*
 * Receives MobPush callbacks and mostly just logs them. When a notification is opened, it reads a
 * JSON pushData extra, parses a lesson record from it and opens an in-app web view route with the
 * lesson's URL and title.
 */
package app.push

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.zenvetia.jixiang.push.PushResponse
import com.zenvetia.jixiang.study.response.PlayTokenResponse
import com.therouter.TheRouter
import logging.LogHelper

/**
 * TheRouter route path of the web view page that opened notifications navigate to.
 */
private const val PATH_SIMPLE_WEBVIEW = "http://zenvetia.com/jixiang/webview"

class PushReceiver  : MobPushReceiver {
    override fun onCustomMessageReceive(context: Context, message: MobPushCustomMessage) {

        Log.d("Mob UnityPush", "onCustomMessageReceive:$message")
    }

    override fun onNotifyMessageReceive(context: Context, mobMsg: MobPushNotifyMessage) {
        Log.d("Mob UnityPush", "MobPush onNotifyMessageReceive:$mobMsg")
    }

    override fun onNotifyMessageOpenedReceive(context: Context, mobMsg: MobPushNotifyMessage) {
        Log.d("Mob UnityPush", "MobPush onNotifyMessageOpenedReceive:$mobMsg")
        // Only the "pushData" extra is read. Its value must be a String holding JSON with type and
        // data fields; any other value is logged and ignored.
        for (entry in mobMsg.extrasMap) {
            // The key cast sits before the try, so only parse and navigation failures are caught
            // and logged.
            val key = entry.key as String
            if (key == "pushData") {
                try {
                    // Parsing happens in two stages: pushData holds JSON whose data field is
                    // itself a JSON string, parsed again below, and type is only logged.
                    val pushResponse = Gson().fromJson<PushResponse>(
                        entry.value as String,
                        PushResponse::class.java
                    )
                    LogHelper.info("Mob UnityPush", "解析后Gson对应数据：pushResponse Data: " + pushResponse.data)
                    LogHelper.info("Mob UnityPush", "解析后Gson对应数据：pushResponse type: " + pushResponse.type)
                    // Gson returns null for an empty string, so the reads below would then throw a
                    // NullPointerException that the catch handles.
                    val bean = Gson().fromJson(pushResponse.data, PlayTokenResponse::class.java)
                    LogHelper.info("Mob UnityPush", "解析后Gson对应数据：name: " + bean.lessonName)
                    LogHelper.info("Mob UnityPush", "解析后Gson对应数据：studentH5URL: " + bean.studentH5URL)
                    // Map keys are unique, so each opened notification triggers at most one
                    // navigation.
                    TheRouter
                        .build(PATH_SIMPLE_WEBVIEW)
                        .withString("loadUrl", bean.studentH5URL)
                        .withString("loadTitle", bean.lessonName)
                        .navigation(context)
                } catch (e: RuntimeException) {
                    Log.w("Mob UnityPush", "Ignoring unreadable pushData", e)
                }
            }
        }
    }

    /**
     * Logs only the error code and operation, not the tags.
     */
    override fun onTagsCallback(context: Context, tags: Array<out String>, errorCode: Int, operation: Int) {
        Log.d("Mob UnityPush", "onTagsCallback:$errorCode  $operation")
    }

    override fun onAliasCallback(context: Context, alias: String, errorCode: Int, operation: Int) {
        Log.d("Mob UnityPush", "onAliasCallback:$alias  $errorCode  $operation")
    }
}
