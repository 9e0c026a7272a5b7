/*
 * A confirm dialog with a title, content text and two buttons. Each default button notifies the
 * optional listener and then dismisses the dialog. setDialogContent fills the texts and hides
 * blank parts. showSingleAction turns the dialog into a one-button notice and replaces the confirm
 * button's handler, so onConfirm and the automatic dismiss no longer run for that button. Views
 * are looked up once in init, so the layout must contain every id used there.
 */
package app.course.ui

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.qingzhou.platform.R

class ConfirmDialog(mContext: Context) :
    Dialog(mContext, R.style.confirm_default_dialog) {
    var sureButton: Button? = null
    var cancelButton: Button? = null
    var contentView: TextView? = null
    var titleView: TextView? = null
    var divisionLine: View? = null

    var listener: ConfirmDialogListener? = null

    init {

        window?.setContentView(R.layout.dialog_confirm_context_layout)
        // Touches outside the dialog do not dismiss it, so the user has to choose through a
        // button.
        setCanceledOnTouchOutside(false)
        cancelButton = findViewById<View>(R.id.btn_cancel) as Button
        sureButton = findViewById<View>(R.id.btn_sure) as Button
        contentView = findViewById<View>(R.id.tv_content) as TextView
        titleView = findViewById<View>(R.id.tv_title) as TextView
        divisionLine = findViewById(R.id.view_lines)
        cancelButton?.setOnClickListener {
            if (listener != null) {
                listener!!.onCancel()
            }
            dismiss()
        }
        sureButton?.setOnClickListener {
            if (listener != null) {
                listener!!.onConfirm()
            }
            dismiss()
        }
    }

    /**
     * 只有一个操作按钮的对话框
     * @param title
     * @param listener
     */
    fun showSingleAction(
        title: String,
        listener: View.OnClickListener?
    ) {
        titleView?.visibility = View.GONE
        cancelButton?.visibility = View.GONE
        divisionLine?.visibility = View.GONE
        // TextUtils.isEmpty treats both null and "" as empty; in that case only the button remains
        // visible.
        if (TextUtils.isEmpty(title)) {
            contentView?.visibility = View.GONE
        } else {
            contentView?.visibility = View.VISIBLE
            contentView?.text = title
        }
        sureButton?.visibility = View.VISIBLE
        sureButton?.text = "我知道了"
        // A null listener leaves the button doing nothing. A non-null one runs instead of the init
        // handler, so the dialog stays open unless that listener dismisses it.
        sureButton?.setOnClickListener(listener)
    }

    fun setDialogContent(
        title: String,
        contentMsg: String,
        sureMsg: String,
        cancelMsg: String
    ) {
        // Only the exact empty string hides the title; a blank such as " " is still shown.
        if ("" == title) {
            titleView?.visibility = View.GONE
        } else {
            titleView?.visibility = View.VISIBLE
            titleView?.text = title
        }
        // "" removes the content row with GONE, while the literal text "null" keeps its space with
        // INVISIBLE. Any other text is shown.
        if ("" == contentMsg) {
            contentView?.visibility = View.GONE
        } else if ("null" == contentMsg) {
            contentView?.visibility = View.INVISIBLE
        } else {
            contentView?.visibility = View.VISIBLE
            contentView?.text = contentMsg
        }
        // These !! rely on the init lookups having found both buttons.
        cancelButton!!.text = cancelMsg
        sureButton!!.text = sureMsg
    }



    /**
     * 确认对话框接口依赖
     */
    interface ConfirmDialogListener {
        /**
         * 点击取消的回调
         */
        fun onCancel()

        /**
         * 点击确认之后的回调
         */
        fun onConfirm()
    }


}
