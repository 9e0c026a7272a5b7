/*
 * Moves the advertisement pager to a fixed slot within the current group of pageCount pages when
 * the bound view is clicked. The activity's advertiseViewPager must already be set; if it is null,
 * the click throws an uninitialized-property error.
 */
package app.study;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zenvetia.jixiang.study.StudyCourseStatusActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdvertiseStepClickListener implements View.OnClickListener {

    public final StudyCourseStatusActivity activity;
    public final int pageCount;
    public final int pageOffset;

    public AdvertiseStepClickListener(StudyCourseStatusActivity activity, int pageCount, int pageOffset) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.pageOffset = pageOffset;
    }

    @Override
    public final void onClick(View view) {
        StudyCourseStatusActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewPager2 advertiseViewPager = activity.advertiseViewPager;
        if (advertiseViewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("advertiseViewPager");
            throw null;
        }
        int currentItem = advertiseViewPager.getCurrentItem();
        ViewPager2 advertiseViewPager2 = activity.advertiseViewPager;
        if (advertiseViewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("advertiseViewPager");
            throw null;
        }
        // Rounds down to the start of the current group, then adds the slot. For example, with
        // current item 7, pageCount 3 and pageOffset 2, the result is 7 - 1 + 2 = 8. A pageCount
        // of 0 throws ArithmeticException.
        int currentItem2 = currentItem - advertiseViewPager2.getCurrentItem() % pageCount + pageOffset;
        ViewPager2 advertiseViewPager3 = activity.advertiseViewPager;
        if (advertiseViewPager3 != null) {
            advertiseViewPager3.setCurrentItem(currentItem2, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("advertiseViewPager");
            throw null;
        }
    }
}
