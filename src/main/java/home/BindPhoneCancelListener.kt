package home

import android.app.Dialog
import android.view.View

/** "Not now" on the bind-phone popup; closing it goes on with the popup chain (BindPhoneDismissListener). */
class BindPhoneCancelListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
