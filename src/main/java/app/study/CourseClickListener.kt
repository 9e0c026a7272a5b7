/*
 * Handles a tap on a banner item. Records without a link parameter are ignored. Other records are
 * reported to the activity as a click under their id, or 0 when the id is missing, and then their
 * link is opened.
 */
package app.study

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.study.StudyActivity
import course.CourseLinkOpener
import com.chad.library.adapter.base.listener.OnItemClickListener

internal class CourseClickListener(private val activity: StudyActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val record = adapter.getItem(position) as CourseRecord
        if (record.linkParam == null) return
        activity.reportBannerExposure(record.id ?: 0L, "click")
        CourseLinkOpener.openLink(activity, record)
    }
}
