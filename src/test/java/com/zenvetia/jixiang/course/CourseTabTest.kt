/*
 * Drives the main screen's bottom navigation under Robolectric against the StandIn server and
 * checks that the course and discovery tabs fill their lists. Each test signs in, builds
 * MainActivity, selects a tab and drains the main looper through openTab. find then polls the
 * whole fragment tree until a fragment of the wanted type has a view. The local until moves the
 * clock on 100 ms per round, so the screen's delayed posts get to run while it waits.
 */
package com.zenvetia.jixiang.course

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qingzhou.platform.R
import com.zenvetia.jixiang.MainActivity
import com.zenvetia.jixiang.discovery.DiscoveryFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

/** Course and discovery tabs of the main screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CourseTabTest {
    @Before
    fun setUp() {
        // Starts the server before each test; openTab signs in only afterwards, once the server is
        // running.
        StandIn.start()
    }

    /** The main screen's waits go through its delayed posts, so each round moves the clock on. */
    private fun until(what: String, cond: () -> Boolean) = testsupport.until(what, Duration.ofMillis(100), done = cond)

    private fun openTab(tab: Int): MainActivity {
        StandIn.signIn("10001", 101)
        // setup() takes the activity through create, start and resume, so the navigation view
        // exists before a tab is chosen.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = tab
        // Selecting the item posts the fragment switch; idling the main looper runs it before find
        // starts polling.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Depth-first walk: each fragment is followed by everything in its child manager, so a tab
     * fragment nested inside another host fragment is still found.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> find(activity: MainActivity): T {
        // Waits for a view and not just the fragment, because requireView throws until the
        // fragment has created its view.
        until("tab fragment") { all(activity.supportFragmentManager).any { it is T && it.view != null } }
        return all(activity.supportFragmentManager).filterIsInstance<T>().first()
    }

    @Test
    fun courseTabShowsBannersAndTeachers() {
        val activity = openTab(R.id.navigation_course)
        val view = find<NewCourseListFragment>(activity).requireView()
        val teachers = view.findViewById<RecyclerView>(R.id.recycler_view_image_pager)
        until("teachers") { (teachers.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, teachers.adapter!!.itemCount)
        assertEquals(true, (view.findViewById<ViewPager2>(R.id.vp_banner).adapter?.itemCount ?: 0) >= 2)
    }

    @Test
    fun discoveryTabListsColumns() {
        val activity = openTab(R.id.navigation_discovery)
        val view = find<DiscoveryFragment>(activity).requireView()
        val list = view.findViewById<RecyclerView>(R.id.rl_list)
        until("columns") { (list.adapter?.itemCount ?: 0) > 0 }
    }
}
