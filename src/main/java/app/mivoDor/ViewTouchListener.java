/*
 * Touch listener that picks its behavior and the expected type of its target from a
 * construction-time mode. Mode 0 turns a LearnFragment's pull-to-refresh off during drags and back
 * on when the touch ends. Any other mode pauses a StudyCourseStatusActivity's auto scroll while a
 * finger is down. Every branch returns false, so the view still receives the event.
 */
package app.mivoDor;

import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetia.jixiang.learn.LearnFragment;
import com.zenvetia.jixiang.study.StudyCourseStatusActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTouchListener implements View.OnTouchListener {

    public final int mode;
    public final Object target;

    public ViewTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                // The target must be a LearnFragment in mode 0; any other type throws
                // ClassCastException here.
                LearnFragment learnFragment = (LearnFragment) target;
                Intrinsics.checkNotNullParameter(learnFragment, "this$0");
                // disable pull-to-refresh while moving, re-enable it on up or cancel
                int action = event.getAction();
                // Trace with MotionEvent values: UP (1) skips straight to re-enabling, MOVE (2)
                // disables, CANCEL (3) falls through to re-enabling, and DOWN (0) or any other
                // action returns without a change.
                if (action != 1) {
                    if (action == 2) {
                        SwipeRefreshLayout refreshLayout = learnFragment.refreshLayout;
                        if (refreshLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                            throw null;
                        }
                        refreshLayout.setEnabled(false);
                        return false;
                    }
                    if (action != 3) {
                        return false;
                    }
                }
                // Reached only for UP and CANCEL.
                SwipeRefreshLayout refreshLayout = learnFragment.refreshLayout;
                if (refreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                    throw null;
                }
                refreshLayout.setEnabled(true);
                return false;
            }
            default: {
                // In any mode other than 0, the target must be a StudyCourseStatusActivity.
                StudyCourseStatusActivity studyCourseStatusActivity = (StudyCourseStatusActivity) target;
                Intrinsics.checkNotNullParameter(studyCourseStatusActivity, "this$0");
                // DOWN (0) starts the touch, so scrolling stops while the user holds the view.
                if (event.getAction() == 0) {
                    studyCourseStatusActivity.stopAutoScroll();
                }
                // CANCEL ends the touch as well, so every stop of the auto scroll gets a matching restart.
                if (event.getAction() == 1 || event.getAction() == 3) {
                    studyCourseStatusActivity.startAutoScroll();
                    return false;
                }
                return false;
            }
        }
    }
}
