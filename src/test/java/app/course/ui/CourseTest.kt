/*
 * Robolectric test of ConfirmDialog in two uses: a two-button confirm whose choice reaches its
 * listener, and a single-action notice.
 */
package app.course.ui

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseTest {

    @Test
    fun confirmDialogHandsTheChoiceToItsListenerAndCloses() {
        // A plain Activity built through setup() gives the dialog a window to show in.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = ConfirmDialog(activity)
        val answers = mutableListOf<String>()
        dialog.listener = object : ConfirmDialog.ConfirmDialogListener {
            override fun onCancel() { answers += "cancel" }
            override fun onConfirm() { answers += "confirm" }
        }
        // An empty title hides the title view, as checked just below.
        dialog.setDialogContent("", "确定退出登录吗？", "退出", "取消")
        dialog.show()
        assertEquals(View.GONE, dialog.titleView!!.visibility)
        assertEquals("确定退出登录吗？", dialog.contentView!!.text.toString())
        dialog.sureButton!!.performClick()
        assertEquals(listOf("confirm"), answers)
        // The dialog closes itself on confirm; the listener here only records.
        assertFalse(dialog.isShowing)

        val single = ConfirmDialog(activity)
        var closed = false
        // The click lambda dismisses here, so the test asserts closed; the button text and hidden
        // cancel come from showSingleAction.
        single.showSingleAction("已提交", { closed = true; single.dismiss() })
        single.show()
        assertEquals("我知道了", single.sureButton!!.text.toString())
        assertEquals(View.GONE, single.cancelButton!!.visibility)
        single.sureButton!!.performClick()
        assertTrue(closed)
    }
}
