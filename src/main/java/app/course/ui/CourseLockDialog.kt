/*
 * Shows a confirmation dialog with the given title from the course file lock layout; touching
 * outside does not close it, and the sure button is handed to a ClickDispatcher with code 2.
 */
package app.course.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.course.adapter.ClickDispatcher
import com.qingzhou.platform.R

class CourseLockDialog(mContext: Context, title: String) :
    Dialog(mContext, R.style.confirm_default_dialog) {

    var sureButton: Button? = null
    var titleView: TextView? = null

    init {
        val window = window
        window?.setContentView(R.layout.dialog_course_file_download_lock)
        setCanceledOnTouchOutside(false)
        sureButton = window?.findViewById<View>(R.id.btn_sure) as Button
        // No ?. is needed here because the non-null cast above lets Kotlin treat window as
        // non-null.
        titleView = window.findViewById<View>(R.id.tv_title) as TextView
        sureButton?.setOnClickListener(ClickDispatcher(2,this))
        titleView!!.text = title
    }
}
