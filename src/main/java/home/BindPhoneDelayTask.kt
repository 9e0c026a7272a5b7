package home

import com.zenvetia.jixiang.MainActivity

/** The bind-phone popup was already offered today: go on to the subscribe check. */
class BindPhoneDelayTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.checkSubscribeState(activity)
    }
}
