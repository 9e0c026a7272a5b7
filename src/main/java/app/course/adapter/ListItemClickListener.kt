/*
 * Routes list item clicks by the type fixed at construction. Type 0 handles course cards in
 * NewCourseListFragment, type 1 forwards the click to CourseFileDownloadDialog, and any other
 * value handles DiscoveryFragment items. The listener is stored as
 * View.OnCreateContextMenuListener and cast per branch, so the type and the listener's class must
 * match or the cast throws ClassCastException.
 */
package app.course.adapter

import android.view.View

import com.zenvetia.jixiang.course.NewCourseListFragment
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.dialog.CourseFileDownloadDialog
import com.zenvetia.jixiang.discovery.DiscoveryFragment
import com.zenvetia.jixiang.discovery.response.HandleCoursePageInfoList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.therouter.TheRouter

import course.CourseLinkOpener

/** Dispatches item clicks to the owner selected by [type]. */
class ListItemClickListener(
    private val listener: View.OnCreateContextMenuListener,
    private val type: Int
) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val tab = listener as NewCourseListFragment
                val tabPosition = tab.tabLayout.selectedTabPosition
                // TabLayout reports -1 when no tab is selected, and the indices check turns that
                // into null, so the click is ignored.
                val tabData = if (tabPosition in tab.tabDataList.indices) {
                    tab.tabDataList[tabPosition]
                } else null
                if (tabData != null) {
                    val data = tab.courseListAdapter.getItem(position) as CourseRecord
                    // Only tabs titled exactly 体验课 or 专题课 respond. Both first report a click
                    // exposure, using 0 for a null id, and then open the record.
                    when (tabData.title) {
                        "体验课" -> {
                            tab.reportBannerExposure(data.id ?: 0, "click")
                            CourseLinkOpener.openLink(tab.context, data)
                        }

                        "专题课" -> {
                            tab.reportBannerExposure(data.id ?: 0, "click")
                            TheRouter.build("http://zenvetia.com/jixiang/course_special_detail")
                                .withString("adId", data.id.toString())
                                .withString("title", data.name)
                                .navigation()
                        }
                    }
                }
            }

            1 -> {
                listener as CourseFileDownloadDialog
                listener.onItemClick(adapter, view, position)
            }

            else -> {
                listener as DiscoveryFragment
                val item = adapter.data[position] as HandleCoursePageInfoList
                // Only items of type 2 or 3 that carry a non-null coursePageInfo are handled;
                // every other item does nothing.
                when (item.itemType) {
                    3,
                    2 -> {
                        item.coursePageInfo?.let { listener.handleCoursePageClick(it) }
                    }
                }
            }
        }
    }
}
