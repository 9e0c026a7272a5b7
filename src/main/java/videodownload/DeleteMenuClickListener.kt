/*
 * Handles the menu's delete entry by showing a confirm dialog with restyled buttons and attaching
 * a DeleteConfirmListener that does the removal.
 */
package videodownload

import android.graphics.Color
import android.graphics.Typeface
import popup.ListPopup
import app.course.ui.ConfirmDialog
import tree.TreeItem

/**
 * 删除菜单点击事件监听器
 * @param provider 视频资源提供者
 * @param popup 下拉菜单
 * @param node 选中的子项数据
 */
class DeleteMenuClickListener(
    private val provider: VideoChildProvider,
    private val popup: ListPopup,
    private val node: TreeItem
) :
    ListPopup.PopupItemClickListener {
    override fun onClick() {
        var childProvider = provider
        val dialog = ConfirmDialog(childProvider.activity)
        dialog.setDialogContent("确认要删除吗", "null", "删除", "取消")
        val sureColor = Color.parseColor("#F3475C")
        val cancleColor = Color.parseColor("#165DFF")
        dialog.sureButton?.setTextColor(sureColor)
        dialog.sureButton?.setTypeface(Typeface.DEFAULT, 0)
        dialog.cancelButton?.setTextColor(cancleColor)
        dialog.cancelButton?.setTypeface(Typeface.DEFAULT, 0)
        // The dialog is passed along so the listener's cancel path can dismiss it.
        dialog.listener = DeleteConfirmListener(popup, node, childProvider, dialog)
        dialog.show()
    }
}
