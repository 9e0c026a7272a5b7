/*
 * Closes the dialog held in the shared reference on any click; a reference still holding null is
 * skipped.
 */
package app.mine

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class DismissDialogListener(
    val dialog: Ref.ObjectRef<AlertDialog>
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        dialog.element?.dismiss()
    }
}
