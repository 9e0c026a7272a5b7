/*
 * Opens the Alipay download page in whatever app handles the URL, from the dialog's install
 * button.
 */
package course

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** "立即安装" of the missing-Alipay dialog: opens the Alipay download page. */
class AlipayInstallClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://d.alipay.com"))
        // startActivity throws when no app can handle the intent; the error is ignored, so the
        // click then does nothing.
        try {
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }
}
