package home

import android.content.DialogInterface
import com.zenvetia.jixiang.MainActivity

/** After the bind-phone popup closes, the chain goes on to the subscribe check. */
class BindPhoneDismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!activity.isFinishing && !activity.isDestroyed) activity.checkSubscribeState(activity)
    }
}
