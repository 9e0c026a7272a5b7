/*
 * Inflates the learn tab and collects its views, including those inside the course-space bar.
 * Because the constructor is private, only inflate can build this holder.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.qingzhou.platform.R

/** Views of layout fragment_learn (and its included course-space bar). */
class FragmentLearnBinding private constructor(
    private val rootView: View,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val tabViewPage: ViewPager2,
    val tabLayout: TabLayout,
    val tvJoinClass: TextView,
    val tvJoinClassBottom: TextView,
    val tvChangeBottomMivoDor: TextView,
    val llClickMivoDor: CourseSpaceBar
) {
    fun getRoot(): View = rootView

    /**
     * Holds the bar's root together with the two texts found beneath it.
     */
    class CourseSpaceBar(val root: View, val tvCurrentMivoDor: TextView, val tvChangeMivoDor: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentLearnBinding {
            // A null parent with attachToRoot false means the root comes back unattached and
            // without its XML layout params.
            val root = inflater.inflate(R.layout.fragment_learn, null, false)
            // The bar's texts are searched from bar, not from root, so only views inside the bar
            // match.
            val bar = root.findViewById<View>(R.id.ll_click_course_space)!!!!
            // Each !! throws NullPointerException here when an id is absent, so a layout mismatch
            // fails on inflate rather than on first use.
            return FragmentLearnBinding(
                root,
                root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!,
                root.findViewById<ViewPager2>(R.id.tab_view_page)!!,
                root.findViewById<TabLayout>(R.id.tab_layout)!!,
                root.findViewById<TextView>(R.id.tv_join_class)!!,
                root.findViewById<TextView>(R.id.tv_join_class_bottom)!!,
                root.findViewById<TextView>(R.id.tv_change_bottom_course_space)!!,
                CourseSpaceBar(
                    bar,
                    bar.findViewById<TextView>(R.id.tv_current_course_space)!!,
                    bar.findViewById<TextView>(R.id.tv_change_course_space)!!
                )
            )
        }
    }
}
