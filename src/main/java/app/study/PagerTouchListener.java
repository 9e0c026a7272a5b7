/*
 * Pauses and resumes the study banner around a user's touch. A press marks the banner as
 * scrolling, stops auto-scroll and cancels any pending course load. A lift or cancel clears that
 * mark, restarts auto-scroll when there is more than one banner, and schedules loading the course
 * for the page now shown. It always returns false, so the pager still receives every event for its
 * own swipe handling.
 */
package app.study;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zenvetia.jixiang.course.api.CourseRecord;
import com.zenvetia.jixiang.study.StudyActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PagerTouchListener implements View.OnTouchListener {

    public final StudyActivity activity;
    public final ViewPager2 viewPager;
    public final List imgList;

    public PagerTouchListener(StudyActivity activity, ViewPager2 viewPager2, List list) {
        this.activity = activity;
        this.viewPager = viewPager2;
        this.imgList = list;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        StudyActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewPager2 viewPager = this.viewPager;
        Intrinsics.checkNotNullParameter(viewPager, "$viewPager");
        List imgList = this.imgList;
        Intrinsics.checkNotNullParameter(imgList, "$imgList");
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN; 1 and 3 are ACTION_UP and ACTION_CANCEL. Move events fall
        // through with no effect.
        if (action != 0) {
            if (action == 1 || action == 3) {
                activity.isBannerScrolling = false;
                int bannerCount = activity.bannerCount;
                if (bannerCount > 1) {
                    activity.startBannerAutoScroll(viewPager, bannerCount);
                }
                // Maps the looping page index back into the list. For example, page 7 of a 3-item
                // list gives item 1. An empty list throws ArithmeticException, and a missing id is
                // sent as 0.
                Long id = ((CourseRecord) imgList.get(viewPager.getCurrentItem() % imgList.size())).getId();
                activity.scheduleCourseLoad(id != null ? id.longValue() : 0);
            }
        } else {
            activity.isBannerScrolling = true;
            activity.stopBannerAutoScroll();
            activity.cancelCourseDelay();
        }
        return false;
    }
}
