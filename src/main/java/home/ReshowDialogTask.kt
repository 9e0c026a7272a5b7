package home

import com.zenvetia.jixiang.MainActivity

/** Shows the subscribe popup again when it had been shown before the screen was recreated. */
class ReshowDialogTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.subscribeDialog?.show()
    }
}
