/*
 * Reports a show exposure for one course at most once, using the fragment's exposedItems set to
 * remember which ids were already reported.
 */
package app.course.adapter;

import com.zenvetia.jixiang.course.NewCourseListFragment;

import java.util.Set;

public final class ShowCourseRunnable implements Runnable {
	public final long courseId;
	public final NewCourseListFragment fragment;

    public ShowCourseRunnable(NewCourseListFragment fragment, long courseId) {
        super();
        this.fragment = fragment;
        this.courseId = courseId;
    }

    @Override
    public final void run() {
        Set exposedItems = fragment.exposedItems;
        // The long is boxed to Long for both lookup and add, so stored entries must be Long to
        // match.
        if (!exposedItems.contains(courseId)) {
            exposedItems.add(courseId);
            fragment.reportBannerExposure(courseId, "show");
        }
    }
}
