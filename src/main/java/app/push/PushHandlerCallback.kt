/*
 * Handles main-looper messages for PushManager: receive codes fan out to each listener's
 * onNotificationReceive, and click codes go to dispatchMessage.
 */
package app.push

import android.os.Handler
import android.os.Message
import com.zenvetia.jixiang.push.PushMsg

internal class PushHandlerCallback(private val manager: PushManager) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        if (message.what == PushManager.MSG_WHAT_RECEIVE) {
            val msg = message.obj as PushMsg
            // Uses the same monitor as the @Synchronized dispatchMessage, so both paths read
            // listeners under one lock.
            synchronized(manager) {
                for (listener in manager.listeners) {
                    listener.onNotificationReceive(msg)
                }
            }
        } else if (message.what == PushManager.MSG_WHAT_CLICK) {
            val msg = message.obj as PushMsg
            manager.dispatchMessage(msg)
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false
    }
}
