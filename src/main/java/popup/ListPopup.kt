package popup

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

/**
 * A menu of entries shown at a touch point. The caller fills the content layout and places the
 * popup; a tap on an entry closes the menu and calls the item click listener.
 */
class ListPopup(activity: Activity) : PopupWindow(activity) {

    fun interface PopupItemClickListener {
        fun onClick()
    }

    val context: Context = activity
    val items: MutableList<PopupItem> = ArrayList()
    var contentLayout: LinearLayout? = null
    var itemWidth: Int = (activity.resources.displayMetrics.density * 120f + 0.5f).toInt()
    var itemClickListener: PopupItemClickListener? = null
    var popupWidth = 0
    var popupHeight = 0
    var touchX = 0
    var touchY = 0
    var screenSize: Point? = Point(activity.resources.displayMetrics.widthPixels, activity.resources.displayMetrics.heightPixels)
    var verticalOffset: Int = (activity.resources.displayMetrics.density * 4f + 0.5f).toInt()
    var anchorView: View = activity.window.decorView

    init {
        isFocusable = true
        isOutsideTouchable = true
    }

    inner class ItemClickHandler(private val index: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (index in items.indices) {
                dismiss()
                itemClickListener?.onClick()
            }
        }
    }
}
