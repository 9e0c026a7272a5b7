/*
 * Mirrors banner paging into the owning fragment. When the user starts dragging, it sets
 * isBannerLoaded, stops auto-scroll and cancels the pending scroll task. When the pager returns to
 * idle, it clears both flags, restarts auto-scroll for more than one banner and schedules exposure
 * for the visible record. Positions are reduced modulo records.size, so records must not be empty.
 */
package app.course.adapter

import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.zenvetia.jixiang.course.NewCourseListFragment
import com.zenvetia.jixiang.course.api.CourseRecord

/** Keeps banner auto-scroll, indicator dots and exposure reporting in step with paging. */
class BannerPageChangeCallback(
    val fragment: NewCourseListFragment,
    private val records: ArrayList<CourseRecord>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        val f = fragment
        when (state) {
            0 -> {
                f.isTeacherLoaded = false
                f.isBannerLoaded = false
                val bannerCount = f.bannerCount
                if (bannerCount > 1) {
                    f.startBannerAutoScroll(bannerCount)
                }
                val currentItem = f.vpBanner.currentItem
                // Pager positions can run past the record count; for example, item 7 with 3
                // records maps to record 1.
                val realPos = currentItem % records.size
                records[realPos].id?.let { f.scheduleDelayedExposure(it) }
            }

            1 -> {
                f.isBannerLoaded = true
                f.stopBannerAutoScroll()
                f.cancelScrollTask()
            }

            2 -> {}
        }
    }

    override fun onPageSelected(position: Int) {
        val realPosition = position % records.size
        val f = fragment
        f.updateIndicatorDots(f.llBannerIndicator, realPosition)
        records[realPosition].id?.let { f.scheduleDelayedExposure(it) }
    }
}
