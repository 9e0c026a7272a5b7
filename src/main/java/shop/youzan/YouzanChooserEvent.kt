/*
 * Forwards the SDK's chooser intent to the activity with startActivityForResult, so the result
 * returns to that activity's onActivityResult under the same requestCode;
 * ActivityNotFoundException propagates.
 */
package shop.youzan

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.zenvetia.jixiang.youzan.YouzanActivity
import com.youzan.androidsdk.event.AbsChooserEvent

internal class YouzanChooserEvent(private val activity: YouzanActivity) : AbsChooserEvent() {

    @Throws(ActivityNotFoundException::class)
    override fun call(
        context: Context,
        intent: Intent,
        requestCode: Int
    ) {
        activity.startActivityForResult(intent, requestCode)
    }
}
