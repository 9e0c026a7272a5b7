package home

import android.app.Dialog
import android.view.View
import com.therouter.TheRouter

/** "Bind" on the bind-phone popup: opens the bind screen and closes the popup. */
class BindPhoneClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat").navigation(v?.context)
        dialog.dismiss()
    }
}
