/*
 * Reports one "show" event for a course advertisement, at most once per id for as long as the
 * activity's shown-id set keeps it.
 */
package app.study;

import com.zenvetia.jixiang.study.StudyCourseStatusActivity;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ReportCourseShowRunnable implements Runnable {

    public final StudyCourseStatusActivity activity;
    public final long courseId;

    public ReportCourseShowRunnable(StudyCourseStatusActivity activity, long courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public final void run() {
        StudyCourseStatusActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Set reportedSet = activity.getShownCourseIds();
        long courseId = this.courseId;
        // Set.add returns false for an id already recorded, which suppresses repeat reports.
        if (reportedSet.add(courseId)) {
            activity.reportAdvertise(courseId, "show");
        }
    }
}
