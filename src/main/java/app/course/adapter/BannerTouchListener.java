/*
 * Pauses the banner while a finger is on it and resumes it on release. On release it also queues a
 * delayed exposure for the course the pager is showing. All of this goes through the fragment's
 * public fields and methods.
 */
package app.course.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.zenvetia.jixiang.course.NewCourseListFragment;
import com.zenvetia.jixiang.course.api.CourseRecord;

import java.util.ArrayList;
import java.util.List;

public final class BannerTouchListener implements View.OnTouchListener {
	public final NewCourseListFragment fragment;
	public final List images;

    public BannerTouchListener(NewCourseListFragment fragment, ArrayList images) {
        super();

        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下：标记正在操作，暂停滚动，取消延迟任务
                fragment.isBannerLoaded = true;
                fragment.stopBannerAutoScroll();
                fragment.cancelScrollTask();
                break;

            case MotionEvent.ACTION_CANCEL:
            // CANCEL shares the release path, so a gesture taken over by a parent still restarts
            // scrolling and schedules the exposure.
            case MotionEvent.ACTION_UP:
                // 手指抬起或取消：恢复滚动，并延迟触发当前课程曝光
                fragment.isBannerLoaded = false;
                int count = fragment.bannerCount;
                // With one banner or none there is nothing to rotate, so auto-scroll is not
                // restarted.
                if (count > 1) {
                    fragment.startBannerAutoScroll(count);
                }
                // 安排当前页对应课程的延迟曝光
                int index = fragment.vpBanner.getCurrentItem();
                // The pager position can exceed the list size, so it wraps: position 7 with 3
                // images picks index 1. This means images must not be empty when a touch is
                // released.
                CourseRecord currentCourse = (CourseRecord) images.get(index % images.size());
                Number courseId = currentCourse.getId();
                if (courseId != null) {
                    fragment.scheduleDelayedExposure(courseId.longValue());
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false;
    }
}
