/*
 * Reports one "show" event for a banner course, at most once per id while the activity's
 * visible-banner set holds it.
 */
package app.study;

import com.zenvetia.jixiang.study.StudyActivity;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ReportShowRunnable implements Runnable {

    public final StudyActivity activity;
    public final long courseId;

    public ReportShowRunnable(StudyActivity activity, long courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public final void run() {
        StudyActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Set visibleSet = activity.visibleBannerSet;
        long courseId = this.courseId;
        // The id is recorded before reporting, so a later run for the same id does nothing.
        if (!visibleSet.contains(courseId)) {
            visibleSet.add(courseId);
            activity.reportBannerExposure(courseId, "show");
        }
    }
}
