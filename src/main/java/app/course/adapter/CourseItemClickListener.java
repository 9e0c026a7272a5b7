/*
 * Handles taps on banner list items: it reports a click exposure for the tapped course, then opens
 * that course's link with the fragment's context. The records are read from the adapter given at
 * construction.
 */
package app.course.adapter;

import android.view.View;

import com.zenvetia.jixiang.course.NewCourseListFragment;
import com.zenvetia.jixiang.course.api.CourseRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import course.CourseLinkOpener;

import java.util.List;

public final class CourseItemClickListener implements OnItemClickListener {
	public final NewCourseListFragment.BannerAdapter adapter;
	public final NewCourseListFragment fragment;

    public CourseItemClickListener(NewCourseListFragment.BannerAdapter adapter,
                                   NewCourseListFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int i) {
        BaseQuickAdapter bannerAdapter = adapter;
        List data = bannerAdapter.getData();
        // Positions wrap by the data size, so position 4 over 3 records reads record 1; the list
        // must not be empty.
        CourseRecord record = (CourseRecord) data.get(i % data.size());
        if (record != null) {
            Number id = record.getId();
            if (id != null) {
                fragment.reportBannerExposure(id.longValue(), "click");
            }
        }
        // Opening happens whether or not the report above was sent.
        CourseLinkOpener.openLink(fragment.getContext(), record);
    }
}
