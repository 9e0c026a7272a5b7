package home

import com.zenvetia.jixiang.MainActivity

/**
 * Next popup of the start chain. kind 1 (phone already bound): the subscribe check. kind 0 (the
 * subscribe popup is not needed): the new-user campaign when the route asked for it, else the
 * marketing popup.
 */
class FollowUpDelayTask(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (kind == 1) {
            activity.checkSubscribeState(activity)
        } else {
            activity.showCampaignOrMarketing()
        }
    }
}
