package home

import android.view.View
import com.zenvetia.jixiang.MainActivity

/** "Cancel" on the subscribe popup: closes it and goes on with the chain. */
class SubscribeCancelListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.subscribeDialog?.dismiss()
        activity.showCampaignOrMarketing()
    }
}
