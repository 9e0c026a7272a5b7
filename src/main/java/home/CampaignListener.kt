package home

import app.course.ui.NewUserCampaignDialog
import com.therouter.TheRouter
import com.zenvetia.jixiang.MainActivity

/**
 * New-user campaign popup (the dialog closes itself after each call). The image opens the campaign
 * page; the dialog is kept, so MainActivity.onResume shows it again on return. Cancel drops it and
 * goes on to the marketing popup.
 */
class CampaignListener(
    private val url: String,
    private val activity: MainActivity,
    private val dialog: NewUserCampaignDialog
) : NewUserCampaignDialog.NewUserCampaignCallback {
    override fun onImageClick() {
        TheRouter.build("http://zenvetia.com/jixiang/webview")
            .withString("loadUrl", url)
            .navigation(activity)
    }

    override fun onCancel() {
        if (activity.campaignDialog === dialog) activity.campaignDialog = null
        activity.tryShowMarketingDialog()
    }
}
