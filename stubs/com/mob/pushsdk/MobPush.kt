// Stand-in for the MobPush client (com.mob.pushsdk.MobPush): the vendor SDK and its push service
// can't be had here. It hands out one registration id per install (kept in SharedPreferences),
// keeps the stopped/started state, and delivers messages to the added receivers through
// deliverOpened (what the push service would do when a notification is tapped).
package com.mob.pushsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mob.MobSDK
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object MobPush {
    private const val PREFS = "mobpush_standin"
    private val receivers = CopyOnWriteArrayList<MobPushReceiver>()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    var notificationMonitorStarted = false
        private set

    @JvmStatic
    var clickLaunchesMainActivity = true
        private set

    private fun prefs() = MobSDK.context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Answers (on the main thread) with this install's registration id; null before MobSDK.init. */
    @JvmStatic
    fun getRegistrationId(callback: MobPushCallback<String?>) {
        val prefs = prefs()
        var id = prefs?.getString("rid", null)
        if (prefs != null && id == null) {
            id = UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString("rid", id).apply()
        }
        main.post { callback.onCallback(id) }
    }

    @JvmStatic
    fun isPushStopped(callback: MobPushCallback<Boolean>) {
        val stopped = prefs()?.getBoolean("stopped", false) ?: false
        main.post { callback.onCallback(stopped) }
    }

    @JvmStatic
    fun stopPush() {
        prefs()?.edit()?.putBoolean("stopped", true)?.apply()
    }

    @JvmStatic
    fun startNotificationMonitor() {
        notificationMonitorStarted = true
    }

    @JvmStatic
    fun setClickNotificationToLaunchMainActivity(launch: Boolean) {
        clickLaunchesMainActivity = launch
    }

    @JvmStatic
    fun addPushReceiver(receiver: MobPushReceiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver)
    }

    /** What the push service does when the user taps a notification: every receiver is told. */
    @JvmStatic
    fun deliverOpened(context: Context, message: MobPushNotifyMessage) {
        if (prefs()?.getBoolean("stopped", false) == true) return
        receivers.forEach { it.onNotifyMessageOpenedReceive(context, message) }
    }
}
