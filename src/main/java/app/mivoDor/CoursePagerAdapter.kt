/*
 * Feeds a two-page ViewPager2 with a fixed pair of course fragments from the caller: page 0 is the
 * public-course fragment and page 1 the purchased-course fragment.
 */
package app.mivoDor

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvetia.jixiang.learn.PublicCourseFragment
import com.zenvetia.jixiang.learn.PurchaseCourseFragment

// 定义ViewPager的适配器
class CoursePagerAdapter(
    fragment: Fragment,
    private val publicFragment: PublicCourseFragment,
    private val purchaseFragment: PurchaseCourseFragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    /**
     * Returns the instances passed in, not new ones; any other position yields an empty Fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> publicFragment
            1 -> purchaseFragment
            else -> Fragment()
        }
    }
}
