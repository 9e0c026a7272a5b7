package app.mine

import android.content.DialogInterface
import androidx.appcompat.app.f_2
import kotlin.jvm.internal.Ref

class DismissDialogListener(
    val dialog: Ref.ObjectRef<f_2>
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // If the ref was never assigned a dialog, the click does nothing.
        dialog.element?.dismiss()
    }
}
