/*
 * Handles the SDK's auth event by logging needLogin and calling activity.loginAndSync(true, null),
 * whatever needLogin is.
 */
package shop.youzan

import android.content.Context
import android.util.Log
import com.zenvetia.jixiang.youzan.YouzanActivity
import com.youzan.androidsdk.event.AbsAuthEvent

internal class YouzanAuthEvent(private val activity: YouzanActivity) : AbsAuthEvent() {

    override fun call(context: Context, needLogin: Boolean) {
        Log.d("YouzanActivity", "AbsAuthEvent, needLogin=" + needLogin)
        activity.loginAndSync(true, null)
    }
}
