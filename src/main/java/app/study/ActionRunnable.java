/*
 * Runs one of three deferred actions picked by kind, each reading its targets from the two untyped
 * fields. Kind 0 advances the study banner pager one page with a smooth scroll. Kind 1 passes both
 * objects to TUIBaseChatFragment.C. Any other value passes them to CameraInterface.a.
 */
package app.study;

import androidx.viewpager2.widget.ViewPager2;

import com.zenvetia.jixiang.study.StudyActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment;
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each case casts first and second to the types it expects, so a kind paired with the
        // wrong objects throws ClassCastException.
        switch (this.kind) {
            case 0:
                StudyActivity studyActivity = (StudyActivity) first;
                ViewPager2 viewPager2 = (ViewPager2) second;
                Intrinsics.checkNotNullParameter(studyActivity, "this$0");
                Intrinsics.checkNotNullParameter(viewPager2, "$viewPager");
                // The banner advances only when the user is neither touching nor dragging it.
                // Setting isBannerTouched then blocks a second advance until something clears the
                // flag.
                if (!studyActivity.isBannerTouched && !studyActivity.isBannerScrolling) {
                    studyActivity.isBannerTouched = true;
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
                    return;
                }
                return;
            case 1:
                TUIBaseChatFragment.C((TUIBaseChatFragment) first, second);
                return;
            default:
                CameraInterface.a((CameraInterface) first, (CameraInterface.StopRecordCallback) second);
                return;
        }
    }
}
