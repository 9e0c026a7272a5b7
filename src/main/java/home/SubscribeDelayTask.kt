package home

import com.zenvetia.jixiang.MainActivity

/**
 * kind 1: the subscribe popup was already offered today, so the chain goes on (campaign or
 * marketing popup). kind 0 (postCampaignDialog): a campaign dialog that was hidden is shown again;
 * without one, the marketing popup is tried.
 */
class SubscribeDelayTask(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (kind == 1) {
            activity.showCampaignOrMarketing()
            return
        }
        val campaign = activity.campaignDialog
        if (campaign != null) {
            if (!campaign.isShowing) campaign.show()
        } else {
            activity.tryShowMarketingDialog()
        }
    }
}
