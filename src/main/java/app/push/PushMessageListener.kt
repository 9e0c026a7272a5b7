/*
 * Callbacks for push notifications being received and being clicked.
 */
package app.push

import com.zenvetia.jixiang.push.PushMsg

interface PushMessageListener {

	fun onNotificationReceive(msg: PushMsg)

	fun onNotificationClick(msg: PushMsg)

}
