package app.mine

import androidx.appcompat.app.w_2
import app.course.ui.ConfirmDialog
import toast.ToastUtil
import com.zenvetia.jixiang.mine.MineFragment

class ClearCacheConfirmListener(
    val fragment: MineFragment,
    val dialog: ConfirmDialog
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        val context = fragment.requireContext()
        // An exception from either directory reports failure. A failure on the internal cache
        // skips the external one.
        val ret = try {
            context.cacheDir?.let {
                w_2.R(it)
            }
            context.externalCacheDir?.let {
                w_2.R(it)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (ret) {
            ToastUtil.show("缓存清除成功")
            fragment.refreshCacheSize()
        } else {
            ToastUtil.show("缓存清除失败")
        }
        // The dialog closes on both success and failure.
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
