/*
 * Restyles tabs as they gain or lose selection and fills the course list for the chosen tab. The
 * selected tab's id is the index into convertList, with 0 when the tab is null. The adapter
 * receives a copy of that tab's list. Reselecting a tab does nothing.
 */
package app.study

import android.graphics.Color
import com.google.android.material.tabs.TabLayout
import com.qingzhou.platform.R
import com.zenvetia.jixiang.study.StudyActivity
import com.zenvetia.jixiang.study.response.AllCourseResponse
import com.zenvetia.jixiang.study.response.ModuleAllCourseResponse

internal class TabSelectionListener(
    private val activity: StudyActivity,
    private val convertList: List<ModuleAllCourseResponse<AllCourseResponse>>
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {
        StudyActivity.setTabStyle(
            tab,
            Color.parseColor("#FFFF8711"),
            R.drawable.tab_rectangle_shape_selected
        )
        activity.mCourseListAdapter.setList(convertList[tab?.id ?: 0].list.toList())
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        StudyActivity.setTabStyle(
            tab,
            Color.parseColor("#FF1A1A1A"),
            R.drawable.tab_rectangle_shape_unselected
        )
    }
}
