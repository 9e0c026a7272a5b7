package app.study;

import com.zenvetia.jixiang.study.StudyCourseStatusActivity;

import java.util.Set;

import we.g_2;

public final class ReportCourseShowRunnable implements Runnable {

    public final StudyCourseStatusActivity activity;
    public final long courseId;

    public ReportCourseShowRunnable(StudyCourseStatusActivity activity, long courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public final void run() {
        int pos = StudyCourseStatusActivity.INIT_MARKER;
        StudyCourseStatusActivity activity = this.activity;
        g_2.f(activity, "this$0");
        Set reportedSet = activity.exposedIds;
        long courseId = this.courseId;
        // Set.add returns false for an id already present, so the check and the insert happen in
        // one call and each id is reported once.
        if (reportedSet.add(courseId)) {
            activity.reportExposure(courseId, "show");
        }
    }
}
