/*
 * Starts push on first construction: builds the shared PushManager, adds its receiver to MobPush
 * once and requests the registration id. Later constructions see appContext already set and do
 * nothing.
 */
package app.push

import android.content.Context
import android.util.Log
import app.callbacks.CallbackDispatcher
import com.mob.pushsdk.MobPush
import com.zenvetia.jixiang.push.PushMsg

class PushSdk(context: Context) {
	init {
		if (appContext == null) {
			appContext = context.applicationContext
			if (PushManager.instance == null) {
				// Double-checked locking on the class object pairs with the @Volatile instance
				// field, so only one manager is built.
				synchronized(PushManager::class.java) {
					if (PushManager.instance == null) {
						PushManager.instance = PushManager(appContext)
					}
				}
			}

			PushManager.instance?.let {
				if (!it.registered.getAndSet(true))
					MobPush.addPushReceiver(it.receiver)
			}

			MobPush.getRegistrationId(RegistrationIdCallback(CallbackDispatcher(this)))
		}
	}

	companion object {
		@JvmField
		var pendingData: String? = null

		@JvmField
		var appContext: Context? = null

		@JvmField
		val listener: PushMessageListener = object : PushMessageListener {
			override fun onNotificationReceive(msg: PushMsg) {
				Log.d("Mob UnityPush", "PushMessageListener#onNotificationReceive()")
			}

			override fun onNotificationClick(msg: PushMsg) {
				Log.d("Mob UnityPush", "PushMessageListener#onNotificationClick()")
			}
		}
	}
}
