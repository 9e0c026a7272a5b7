/*
 * Checks which course rows carry the homework and download views. It builds a holder for each
 * loaded lesson, first in the opening module and then in the module of the second tab, with the
 * user signed in before each test.
 */
package com.zenvetia.jixiang.study

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.qingzhou.platform.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class CourseRowsTest {

    @Before
    fun setUp() {
        StandIn.start()
        StandIn.signIn()
    }

    /** Row type (1 not started, 2 on going, 3 video) -> whether its row holds 作业 and 下载, as the adapter makes it. */
    private fun rows(activity: StudyActivity): Map<Int, Boolean> {
        val adapter = activity.mCourseListAdapter
        return Kit.lessons(activity).indices.associate { pos ->
            val holder = adapter.createViewHolder(adapter.recyclerView, adapter.getItemViewType(adapter.headerLayoutCount + pos))
            adapter.bindViewHolder(holder, adapter.headerLayoutCount + pos)
            // The keys are row types, so rows of one type collapse to one entry: four lessons of
            // two types give two entries.
            adapter.data[pos].itemType to (holder.itemView.findViewById<View>(R.id.tv_homework) != null &&
                holder.itemView.findViewById<View>(R.id.ll_download) != null)
        }
    }

    @Test
    fun notStartedAndOnGoingRowsHoldNoHomeworkOrDownload() {
        val activity = Kit.openStudy()
        assertEquals(mapOf(3 to true, 2 to false), rows(activity))
        activity.mAllLessonTabView.findViewById<TabLayout>(R.id.item_study_course_list_detail_tab).getTabAt(1)!!.select()
        Kit.until("second module") { activity.mCourseListAdapter.data.all { it.itemType == 1 } }
        assertEquals(mapOf(1 to false), rows(activity))
    }
}
