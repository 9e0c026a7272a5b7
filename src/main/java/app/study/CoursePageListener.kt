/*
 * Links the study screen's looping banner pager to the activity's indicator, auto-scroll and
 * delayed course loading. Virtual positions are reduced modulo the course count, so with 3 courses
 * position 7 maps to course 1. A drag stops auto-scroll and cancels the pending load. Going idle
 * clears the flags and restarts auto-scroll only for more than one banner.
 */
package app.study

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.study.StudyActivity

internal class CoursePageListener(
    private val indicatorLayout: LinearLayout,
    private val pager: ViewPager2,
    private val activity: StudyActivity,
    private val courses: List<CourseRecord>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val realPosition = position % courses.size
        activity.updateIndicator(indicatorLayout, realPosition)
        activity.scheduleCourseLoad(courses[realPosition].id ?: 0L)
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                activity.isBannerScrolling = true
                activity.stopBannerAutoScroll()
                activity.cancelCourseDelay()
            }
            ViewPager2.SCROLL_STATE_IDLE -> {
                activity.isBannerTouched = false
                activity.isBannerScrolling = false
                val count = activity.bannerCount
                if (count > 1) {
                    activity.startBannerAutoScroll(pager, count)
                }
                // The load is scheduled again because a drag may have cancelled the one queued by
                // onPageSelected.
                val currentPosition = pager.currentItem % courses.size
                activity.scheduleCourseLoad(courses[currentPosition].id ?: 0L)
            }
        }
    }
}
