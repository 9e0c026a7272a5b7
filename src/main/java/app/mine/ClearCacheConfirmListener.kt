/*
 * Handles the clear-cache confirm dialog: confirming empties the internal and external cache
 * directories, shows a success or failure toast and refreshes the fragment's cache size; either
 * button closes the dialog.
 */
package app.mine

import app.course.ui.ConfirmDialog
import toast.ToastUtil
import com.zenvetia.jixiang.mine.MineFragment

class ClearCacheConfirmListener(
    val fragment: MineFragment,
    val dialog: ConfirmDialog
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        val context = fragment.requireContext()
        val ret = try {
            context.cacheDir?.let {
                // Only the children are deleted, so the directory itself stays; a null listFiles
                // result skips that directory.
                it.listFiles()?.forEach { f -> f.deleteRecursively() }
            }
            context.externalCacheDir?.let {
                it.listFiles()?.forEach { f -> f.deleteRecursively() }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (ret) {
            ToastUtil.show("缓存清除成功")
            fragment.updateCacheSize()
        } else {
            ToastUtil.show("缓存清除失败")
        }
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
