/*
 * Shows a full-image campaign dialog for MainActivity. Glide loads the picture at ivUrl into the
 * background ImageView, and outside touches do not close the dialog. The cancel icon and the image
 * each get their own click listener class built with this dialog.
 */
package app.course.ui

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import app.entry.ActionClickListener
import app.entry.SwitchClickListener
import com.bumptech.glide.Glide
import com.qingzhou.platform.R
import com.zenvetia.jixiang.MainActivity

class NewUserCampaignDialog(activity: MainActivity, ivUrl: String) :
    Dialog(activity, R.style.confirm_default_dialog) {

    var listener: NewUserCampaignCallback? = null
    lateinit var iv_new_user_campaign_bg: ImageView

    init {
        val window = window
        window?.setContentView(R.layout.dialog_new_user_campaign_layout)
        setCanceledOnTouchOutside(false)
        iv_new_user_campaign_bg = window?.findViewById<View>(R.id.iv_new_user_campaign_bg) as ImageView

        val cancelButton = window?.findViewById<View>(R.id.iv_cancel) as ImageView
        cancelButton.setOnClickListener(SwitchClickListener(2,this))
        // 使用Glide从网络加载图片
        Glide.with(context)
            .load(ivUrl) // 使用传入的URL加载图片
            .into(iv_new_user_campaign_bg) // 将图片加载到ImageView中

        iv_new_user_campaign_bg.setOnClickListener(ActionClickListener(this,2))
    }

    /**
     * Callback pair for an image tap and a cancel; callers assign it through listener.
     */
    interface NewUserCampaignCallback {
        fun onImageClick()
        fun onCancel()
    }
}
