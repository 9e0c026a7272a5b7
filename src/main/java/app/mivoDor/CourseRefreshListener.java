/*
 * Pull-to-refresh handler that decides, from the ViewPager2's current page, which of two course
 * fragments reloads its courses.
 */
package app.mivoDor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvetia.jixiang.learn.PublicCourseFragment;
import com.zenvetia.jixiang.learn.PurchaseCourseFragment;

public final class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ViewPager2 viewPager;
    public final PublicCourseFragment publicCourseFragment;
    public final PurchaseCourseFragment purchaseCourseFragment;

    public CourseRefreshListener(
            ViewPager2 viewPager,
            PublicCourseFragment publicCourseFragment,
            PurchaseCourseFragment purchaseCourseFragment
    ) {
        // All three references are kept for the listener's lifetime, so each refresh reaches these
        // same fragment instances.
        this.viewPager = viewPager;
        this.publicCourseFragment = publicCourseFragment;
        this.purchaseCourseFragment = purchaseCourseFragment;
    }

    /** Pull-to-refresh reloads the page that is showing. */
    @Override
    public void onRefresh() {
        // Only PurchaseCourseFragment.PAGE_INDEX selects the purchase fragment. Every other page
        // index, including any page added later, reloads the public fragment.
        if (viewPager.getCurrentItem() == PurchaseCourseFragment.PAGE_INDEX) {
            purchaseCourseFragment.refreshCourses();
        } else {
            publicCourseFragment.refreshCourses();
        }
    }

}
