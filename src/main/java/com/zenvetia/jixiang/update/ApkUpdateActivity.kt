package com.zenvetia.jixiang.update

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.entry.ActionClickListener
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.update.response.ApkUpdateResponseBody
import ui.dialog.ApkUpdateCancelListener
import ui.dialog.ApkUpdateClickListener
import ui.dialog.BackKeyListener

/**
 * Update screen (route /jixiang/update, extra "data"): shows the new version's notes in a dialog.
 * Type 3 is a forced update that can't be dismissed; type 2 can be closed.
 */
class ApkUpdateActivity : BaseActivity() {

    @JvmField
    var updateBody: ApkUpdateResponseBody? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = updateBody ?: run { finish(); return }

        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_apk_update)
        val close = dialog.findViewById<ImageView>(R.id.iv_update_close)!!
        val container = dialog.findViewById<LinearLayout>(R.id.ll_update_container)!!
        dialog.findViewById<TextView>(R.id.tv_update_title)!!.text = data.title
        dialog.findViewById<TextView>(R.id.tv_update_content)!!.text = data.context.orEmpty().joinToString("\n")
        dialog.findViewById<TextView>(R.id.tv_update_confirm)!!.setOnClickListener(
            ApkUpdateClickListener(data, this, close, container, ApkDownloadDialog(this))
        )
        dialog.setCanceledOnTouchOutside(data.type != 3)
        if (data.type == 3) {
            close.visibility = View.GONE
            dialog.setOnKeyListener(BackKeyListener())
        } else {
            close.setOnClickListener(ActionClickListener(this, 10))
            dialog.setOnCancelListener(ApkUpdateCancelListener(this))
        }
        dialog.show()
    }
}
