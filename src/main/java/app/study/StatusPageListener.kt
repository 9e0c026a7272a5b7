/*
 * Keeps the status screen's indicator and per-course report in step with the looping pager.
 * Positions are reduced modulo the course count, so with 4 courses position 9 selects course 1.
 * Dragging stops auto-scroll and becoming idle restarts it, while settling changes nothing.
 */
package app.study

import androidx.viewpager2.widget.ViewPager2
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.study.StudyCourseStatusActivity

internal class StatusPageListener(
    private val activity: StudyCourseStatusActivity,
    private val courses: List<CourseRecord>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val record = courses[position % courses.size]
        val realPosition = position % courses.size
        activity.updateIndicator(realPosition)
        activity.scheduleCourseReport(record.id ?: 0L)
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) activity.stopAutoScroll()
        else if (state == ViewPager2.SCROLL_STATE_IDLE) activity.startAutoScroll()
    }
}
