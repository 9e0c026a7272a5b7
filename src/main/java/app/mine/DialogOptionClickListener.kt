/*
 * Click handler for a single-choice dialog: it shows the option stored at the shared index in the
 * text view, then dismisses the dialog.
 */
package app.mine

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenvetia.jixiang.base.BaseResponse
import kotlin.jvm.internal.Ref

class DialogOptionClickListener(
    val textView: TextView,
    val response: BaseResponse<List<String>>,
    val index: Ref.IntRef,
    val dialog: Ref.ObjectRef<AlertDialog>
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // -1 is DialogInterface.BUTTON_POSITIVE; index.element must lie inside the list, or the
        // lookup throws.
        when (i) {
            -1 -> {
                (response.data as List<String>)[index.element].let { textView.text = it }
            }
            else -> {}
        }
        dialog.element?.dismiss()
    }
}
