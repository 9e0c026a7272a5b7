package app.course.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.qingzhou.platform.R

class BindClassDialog(context: Context) : Dialog(context, R.style.confirm_default_dialog) {
    lateinit var sureView: ImageView
    lateinit var classEdit: EditText

    var listener: BindListener? = null

    init {

        window?.setContentView(R.layout.dialog_bind_class_layout)
        // Only the two buttons close the dialog; outside taps are ignored.
        setCanceledOnTouchOutside(false)
        classEdit = findViewById<View>(R.id.et_class_number) as EditText
        sureView = findViewById<View>(R.id.iv_sure) as ImageView
        (findViewById<View>(R.id.iv_cancel) as ImageView).setOnClickListener {
            if (listener != null) {
                listener!!.onCancel()
            }
            // Dismisses even when no listener is set.
            dismiss()
        }
        // An empty code only shows a hint; a code goes to the listener, which closes the dialog
        // once the class is joined.
        sureView.setOnClickListener(SwitchClickListener(this, 0))
    }

    /**
     * 班级绑定回调接口
     */
    interface BindListener {
        /**
         * 点击取消按钮的回调
         */
        fun onCancel()

        /**
         * 点击确定按钮回调
         */
        fun onConfirm(text: String)
    }

}
