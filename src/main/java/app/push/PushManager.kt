/*
 * Holds the push listener list and receiver, and on construction initialises MobSDK and registers
 * activity lifecycle callbacks on the application. PushSdk creates one shared instance, then uses
 * registered to add the receiver to MobPush just once. Receive and click events reach listeners
 * through PushHandlerCallback, which locks this object, the same monitor that dispatchMessage
 * holds.
 */
package app.push

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import com.mob.MobSDK
import com.zenvetia.jixiang.push.PushMsg
import selection.CountryCodeSelectedListener
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class PushManager(context: Context?) {

	/**
	 * PushSdk flips this with getAndSet, so the receiver is added to MobPush once per instance.
	 */
	val registered: AtomicBoolean = AtomicBoolean(false)

	@JvmField
	val listeners: MutableList<PushMessageListener> = LinkedList()

	private val pendingChecks: MutableMap<Pair<String, String>, Boolean> = HashMap()

	var receiver: PushReceiver

	@Synchronized
	fun dispatchMessage(msg: PushMsg) {
		for (listener in listeners) {
			listener.onNotificationClick(msg)
		}
	}


	init {
		requireNotNull(context) { "param context could not be null" }
		val context = context.applicationContext
		val pushHandler = Handler(Looper.getMainLooper(), PushHandlerCallback(this))
		MobSDK.init(context)
		receiver = PushReceiver()

		class PushActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
			override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
			}

			override fun onActivityStarted(activity: Activity) {
				val isSelected = CountryCodeSelectedListener(activity.applicationContext.applicationContext).isSelected()

				pendingChecks.entries.forEach { (_, v) ->
					if (v == null) return@forEach
					// 仅比较，结果不做处理
					isSelected == v
				}
			}

			override fun onActivityResumed(activity: Activity) {
			}

			override fun onActivityPaused(activity: Activity) {
			}

			override fun onActivityStopped(activity: Activity) {
			}

			override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
			}

			override fun onActivityDestroyed(activity: Activity) {
			}
		}

		// Lifecycle callbacks are only registered when the application context is an Application
		// instance.
		if (context is Application) {
			context.registerActivityLifecycleCallbacks(PushActivityLifecycleCallbacks())
		}
	}


	companion object {
		/**
		 * These are the message what codes that PushHandlerCallback switches on.
		 */
		const val MSG_WHAT_RECEIVE = 0

		const val MSG_WHAT_CLICK = 1

		@JvmField
		@Volatile
		var instance: PushManager? = null
	}
}
