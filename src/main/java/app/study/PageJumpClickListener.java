/*
 * Jumps a looping banner pager to a fixed slot within the current group of pageCount pages when
 * clicked. It stops the banner's auto-scroll first, so the jump is not overridden.
 */
package app.study;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zenvetia.jixiang.study.StudyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PageJumpClickListener implements View.OnClickListener {

    public final StudyActivity activity;
    public final ViewPager2 viewPager;
    public final int pageCount;
    public final int pageOffset;

    public PageJumpClickListener(StudyActivity activity, ViewPager2 viewPager2, int pageCount, int offset) {
        this.activity = activity;
        this.viewPager = viewPager2;
        this.pageCount = pageCount;
        this.pageOffset = offset;
    }

    @Override
    public final void onClick(View view) {
        StudyActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewPager2 viewPager = this.viewPager;
        Intrinsics.checkNotNullParameter(viewPager, "$viewPager");
        // Clicks are ignored while isBannerTouched is set by this or another banner action.
        if (!activity.isBannerTouched) {
            int current = viewPager.getCurrentItem();
            int total = pageCount;
            // For example, with current 10, total 4 and pageOffset 1, the target is 10 - 2 + 1 =
            // 9. A total of 0 throws ArithmeticException.
            int target = current - (current % total) + pageOffset;
            if (target == current) {
                // Already on the target slot, so the flags and auto-scroll are left untouched.
                return;
            }
            activity.isBannerTouched = true;
            activity.stopBannerAutoScroll();
            viewPager.setCurrentItem(target, true);
        }
    }
}
