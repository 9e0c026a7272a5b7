/*
 * Fills a payment-link dialog from a PayCommandResponseBody in one pass during init. linkType 1
 * switches the title, heading, default cover drawable and amount to the deposit variant; any other
 * value, including null, uses the order variant with itemName and itemPrice. The sharer name is
 * URL-decoded, the first item picture is loaded as a rounded cover, and the amount gets a currency
 * prefix by currencyType. The close and go views get separate listener classes tagged 1.
 */
package app.course.ui

import android.app.Dialog
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.pay.response.PayCommandResponseBody
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class PayCommandDialog(activity: BaseActivity,commandData: PayCommandResponseBody) :
    Dialog(activity, R.style.confirm_default_dialog) {

    var listener: PayDialogCallback? = null
    private lateinit var tv_teacher_name : TextView
    private lateinit var tv_course_class_title : TextView
    lateinit var tv_paid_number : TextView
    private lateinit var iv_cover : ImageView


    init {
        val window = window
        window?.setContentView(R.layout.dialog_pay_recognize_passcode)
        setCanceledOnTouchOutside(false)

        tv_teacher_name = window?.findViewById<View>(R.id.tv_teacher_name) as TextView
        tv_course_class_title = window?.findViewById<View>(R.id.tv_course_class_title) as TextView
        tv_paid_number = window?.findViewById<View>(R.id.tv_paid_number) as TextView
        iv_cover = window.findViewById<View>(R.id.iv_cover) as ImageView

        val closeView = window.findViewById<View>(R.id.tv_close) as TextView
        closeView.setOnClickListener(DispatchClickListener(1,this))
        val goView = window.findViewById<View>(R.id.tv_go) as TextView
        goView.setOnClickListener(DialogActionListener(1,this))



        var userName = commandData.userName
        // userName may arrive percent-encoded; if decoding throws, the raw value is kept.
        try {
            userName = Uri.decode(userName)
        } catch (e: Exception) {
        }

        tv_teacher_name.text = userName

        val linkType = commandData.linkType
        tv_course_class_title.text = if (linkType != null && linkType == 1) {
            "订金"
        } else {
            commandData.itemName
        }

        val payUrlTitleTv = window.findViewById<View>(R.id.tv_pay_url_title) as TextView
        payUrlTitleTv.text =
            if (linkType != null && linkType == 1) {
                "给您分享了一个订金支付链接"
            } else {
                "给您分享了一个订单支付链接"
            }

        val itemPics = commandData.itemPics
        var cover = ""
        // Only the first of itemPics is shown; a null or empty list leaves cover as an empty
        // string.
        if (!itemPics.isNullOrEmpty()) {
            cover = itemPics[0]
        }
        val coverDefaultRes =
            if (linkType != null && linkType == 1) R.mipmap.pay_dialog_command_deposit_ic else R.mipmap.pay_dialog_command_order_ic
        // CenterCrop runs before RoundedCorners(12), so the corners are cut on the cropped image;
        // the deposit or order drawable stands in while loading and on load failure.
        val options = RequestOptions()
            .transform(MultiTransformation(CenterCrop(),
                RoundedCorners(12)))
            .placeholder(coverDefaultRes)
            .error(coverDefaultRes)

        Glide.with(context).load(cover).apply(options).into(iv_cover)
        val currencyType = commandData.currencyType
        val amount = if (linkType != null && linkType == 1) {
            commandData.depositAmount
        } else {
            commandData.itemPrice
        }
        // The prefix depends on currencyType: an amount of "99" gives "¥99" for 1 and "$99" for 2,
        // where the second $ starts the template. Any other type shows the bare amount.
        val costText = when (currencyType) {
            1 -> "¥$amount"
            2 -> "$$amount"
            else -> amount
        }
        tv_paid_number.text = costText
    }

    interface PayDialogCallback{
        fun onAction()
    }
}
