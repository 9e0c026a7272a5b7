/*
 * Stores the clicked row index in a shared IntRef, where a confirm listener reads it.
 */
package app.mine

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class IndexSelectListener(val index: Ref.IntRef) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        index.element = which
    }
}
