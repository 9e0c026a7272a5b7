/*
 * Dismisses the activity's loading dialog when the SDK fires its state event.
 */
package shop.youzan

import android.content.Context
import com.zenvetia.jixiang.youzan.YouzanActivity
import com.youzan.androidsdk.event.AbsStateEvent

internal class YouzanStateEvent(private val activity: YouzanActivity) : AbsStateEvent() {

    override fun call(context: Context) {
        activity.loadingDialog?.dismiss()
    }
}
