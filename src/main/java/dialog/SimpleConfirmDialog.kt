/*
 * Builds a plain vertical list of three text choices for an avatar source. Album clicks go to
 * DispatchClickListener with code 11, camera calls onTakePhoto, and cancel only closes the dialog.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.course.ui.DispatchClickListener

/**
 * The avatar source chooser: album (the confirm choice), camera, or cancel.
 */
class SimpleConfirmDialog(context: Context) : Dialog(context) {

    @JvmField
    var listener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    /** Album or camera; confirming picks the album. */
    interface ConfirmCallback : OnConfirmListener {
        fun onPickFromAlbum()
        fun onTakePhoto()
        /**
         * A ConfirmCallback given as the plain listener turns a generic confirm into the album
         * choice.
         */
        override fun onConfirm() = onPickFromAlbum()
    }

    init {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        fun choice(text: String) = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            // Padding is set in raw pixels, so it looks smaller on denser screens.
            setPadding(48, 36, 48, 36)
            root.addView(this)
        }
        choice("从相册选择").setOnClickListener(DispatchClickListener(11, this))
        choice("拍照").setOnClickListener {
            dismiss()
            (listener as? ConfirmCallback)?.onTakePhoto()
        }
        choice("取消").setOnClickListener { dismiss() }
        setContentView(root)
    }
}
