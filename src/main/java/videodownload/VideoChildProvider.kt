/*
 * Binds child rows (view type 1) and handles their input: a tap on the status icon starts or stops
 * the download through the app's download manager, a long press builds and places a one-entry
 * delete menu near the finger, and a tap on a finished download opens the play route with its file
 * name. It reaches the list through getMultiAdapter and hands deletion to DeleteMenuClickListener.
 */
package videodownload

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import popup.ListPopup
import popup.PopupItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.download.VideoDownloadActivity
import com.zenvetia.jixiang.download.VideoDownloadAdapter
import com.zenvetia.jixiang.download.bindChildNodeProgress
import com.zenvetia.jixiang.download.bindChildNodeStatus
import com.therouter.router.Navigator
import androidx.appcompat.content.res.AppCompatResources
import tree.TreeItem
import util.TimeFormatter

/**
 * 视频资源子项提供者
 */
class VideoChildProvider(val activity: Activity, adapter: VideoDownloadAdapter) :
    VideoItemProvider() {
    /**
     * These IDs make the base provider route long presses on the row container to onChildLongClick
     * and taps on the status icon to onChildClick.
     */
    init {
        addChildLongClickViewIds(R.id.cl_video_child)
        addChildClickViewIds(R.id.iv_video_download_status)
    }

    /**
     * Root rows use 0 in VideoRootProvider; the distinct values keep the two providers apart.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_video_download_child

    override fun convert(helper: BaseViewHolder, item: TreeItem) {
        // A holder that is never recycled stays tied to this item, so the holder stored on it
        // below keeps pointing at its own row.
        helper.setIsRecyclable(false)
        val childItem = item as VideoChildItem
        childItem.holder = helper
        helper.setText(R.id.tv_course_name, childItem.courseName)
        // The size text is set only when download info exists; otherwise the layout's text stays.
        childItem.downloadInfo?.let { info ->
            helper.setText(R.id.tv_video_total, TimeFormatter.formatSize(info.getSize()))
        }

        bindChildNodeProgress(childItem, helper)
        bindChildNodeStatus(childItem, helper)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: TreeItem, position: Int) {
        if (view.id == R.id.iv_video_download_status) {
            val childItem = data as VideoChildItem
            val state = childItem.downloadInfo?.getDownloadState()
            // States 0, 2 and 3 start the download, state 1 stops it, and null or any other value
            // does nothing.
            if (state == 0 || state == 3 || (state != null && state == 2)) {
                // Safe to assert: a non-null state could only come from non-null download info.
                val info = childItem.downloadInfo!!
                val dataSource = info.getDataSource()
                val app = BaseApplication.instance
                if (app != null) {
                    val manager = app.downloadManager
                    if (manager != null) {
                        // If the application or its manager is null the tap is silently ignored;
                        // the same holds for stopping.
                        manager.startDownload(dataSource)
                    }
                }
            } else if (state != null && state == 1) {
                val info = childItem.downloadInfo
                val app = BaseApplication.instance
                if (app != null) {
                    val manager = app.downloadManager
                    if (manager != null) {
                        manager.stopDownload(info)
                    }
                }
            }
        }
    }

    /**
     * A new popup is built for every long press, with its layout measured here so it can be sized
     * and placed.
     */
    override fun onChildLongClick(holder: BaseViewHolder, view: View, item: TreeItem, position: Int): Boolean {
        var selectedItem = item
        var hostActivity = activity
        var popup = ListPopup(hostActivity)

        // 构建菜单项
        val menuTexts = arrayOf("删除")
        val items = popup.items
        // Clearing first makes the menu hold exactly the menuTexts entries.
        items.clear()
        for (text in menuTexts) {
            val popupItem = PopupItem()
            popupItem.text = text
            items.add(popupItem)
        }

        // 构建菜单布局
        val context = popup.context
        popup.contentLayout = LinearLayout(context)
        popup.contentLayout!!.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.bg_shadow))
        popup.contentLayout!!.orientation = LinearLayout.VERTICAL
        // 12 dp in pixels, rounded: density 3.0 gives 36.5, truncated to 36.
        val padding = (context.resources.displayMetrics.density * 12.0f + 0.5f).toInt()
        for (index in 0 until items.size) {
            val textView = TextView(context)
            textView.isClickable = true
            textView.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.selector_item))
            textView.setPadding(padding, padding, padding, padding)
            textView.setWidth(popup.itemWidth)
            textView.gravity = Gravity.CENTER
            textView.textSize = 15.0f
            textView.setTextColor(Color.parseColor("#F3475C"))
            val popupItem = items[index]
            val iconRes = popupItem.iconRes
            // An iconRes of -1 means no leading icon.
            if (iconRes != -1) {
                val drawable = AppCompatResources.getDrawable(context, iconRes)!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                textView.compoundDrawablePadding =
                    (context.resources.displayMetrics.density * 12.0f + 0.5f).toInt()
                textView.setCompoundDrawables(drawable, null, null, null)
            }
            textView.text = popupItem.text
            // With no listener yet this is skipped; once the listener is set, the loop below
            // attaches handlers to every child anyway.
            if (popup.itemClickListener != null) {
                textView.setOnClickListener(popup.ItemClickHandler(index))
            }
            popup.contentLayout!!.addView(textView)
        }
        // UNSPECIFIED lets the layout report its natural size, which becomes the popup size and
        // drives the placement checks.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        popup.contentLayout!!.measure(widthSpec, heightSpec)
        popup.popupWidth = popup.contentLayout!!.measuredWidth
        popup.popupHeight = popup.contentLayout!!.measuredHeight
        popup.contentView = popup.contentLayout
        popup.width = popup.popupWidth
        popup.height = popup.popupHeight

        popup.itemClickListener = DeleteMenuClickListener(this, popup, selectedItem)
        val childCount = popup.contentLayout!!.childCount
        for (index in 0 until childCount) {
            popup.contentLayout!!.getChildAt(index).setOnClickListener(popup.ItemClickHandler(index))
        }

        // Only this activity supplies a touch point; elsewhere the menu is built but not shown,
        // yet the press is still consumed.
        if (hostActivity is VideoDownloadActivity) {
            val touchPoint = hostActivity.touchPoint
            popup.touchX = touchPoint.x
            popup.touchY = touchPoint.y

            // Avoids showing the same popup twice.
            if (popup.isShowing) {
                return true
            }

            val touchX = popup.touchX

            // Holds half the screen width. Touches on the left half open the menu to the right of
            // the finger; on the right half x shifts left by popupWidth, e.g. width 1080 gives
            // 540, and a touch at 700 opens at 700 - popupWidth.
            val screenWidth = popup.screenSize!!.x / 2
            val spacing = popup.verticalOffset

            val anchor = popup.anchorView
            if (touchX <= screenWidth) {
                // The menu opens below when it fits, otherwise above: screen height 2000, touchY
                // 1900, height 150 gives 2050, so y becomes 1900 - 150 - spacing.
                if (popup.touchY + popup.popupHeight < popup.screenSize!!.y) {
                    popup.animationStyle = R.style.Animation_top_left
                    popup.showAtLocation(
                        anchor,
                        Gravity.TOP or Gravity.START,
                        popup.touchX,
                        popup.touchY + spacing
                    )
                } else {
                    popup.animationStyle = R.style.Animation_bottom_left
                    popup.showAtLocation(
                        anchor,
                        Gravity.TOP or Gravity.START,
                        popup.touchX,
                        popup.touchY - popup.popupHeight - spacing
                    )
                }
            } else {
                if (popup.touchY + popup.popupHeight < popup.screenSize!!.y) {
                    popup.animationStyle = R.style.Animation_top_right
                    popup.showAtLocation(
                        anchor,
                        Gravity.TOP or Gravity.START,
                        popup.touchX - popup.popupWidth,
                        popup.touchY + spacing
                    )
                } else {
                    popup.animationStyle = R.style.Animation_bottom_right
                    popup.showAtLocation(
                        anchor,
                        Gravity.TOP or Gravity.START,
                        popup.touchX - popup.popupWidth,
                        popup.touchY - popup.popupHeight - spacing
                    )
                }
            }
        }
        // Always true, so the long press never falls through to the tap handler.
        return true
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: TreeItem, position: Int) {
        // Rows without download info or with unfinished downloads ignore taps; finished ones pass
        // fileName under "field".
        val childItem = data as VideoChildItem
        val finished = childItem.downloadInfo != null && childItem.downloadInfo!!.isDownloadFinished()
        if (finished) {
            val navigator = Navigator("http://zenvetia.com/videoDownloadPlayActivity")
            navigator.extras.putString("field", childItem.fileName)
            navigator.navigation()
        }
    }

}
