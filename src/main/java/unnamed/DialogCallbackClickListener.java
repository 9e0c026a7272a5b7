package unnamed;

import android.app.Dialog;
import android.view.View;

import com.zenvetia.jixiang.learn.LearnFragment;
import com.zenvetia.jixiang.learn.PublicCourseFragment;
import com.tencent.qcloud.tuicore.permission.PermissionActivity;

import internal.Intrinsics;

/**
 * type decides the casts: 0 needs a DateSelectDialog and an OnDateSelectedListener, 1 a
 * LearnFragment and a PublicCourseFragment, and any other value a PermissionActivity and a Dialog.
 */
public final class DialogCallbackClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object arg;

    public DialogCallbackClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DateSelectDialog dateDialog = (DateSelectDialog) this.target;
                DateSelectDialog.OnDateSelectedListener callback = (DateSelectDialog.OnDateSelectedListener) this.arg;
                Intrinsics.f(dateDialog, "this$0");
                Intrinsics.f(callback, "$callback");
                // The dialog is dismissed first, so the callback runs with it already closed.
                dateDialog.dialog.dismiss();
                // The three picker values are passed as they stand, in year, month, day order.
                callback.onDateSelected(dateDialog.yearPicker.getValue(), dateDialog.monthPicker.getValue(), dateDialog.dayPicker.getValue());
                break;
            case 1:
                LearnFragment fragment = (LearnFragment) this.target;
                PublicCourseFragment fragmentPublicCourseFragment = (PublicCourseFragment) this.arg;
                int startIndex = LearnFragment.START_INDEX;
                Intrinsics.f(fragment, "this$0");
                Intrinsics.f(fragmentPublicCourseFragment, "$fragmentPublicCourseFragment");
                // The join-class dialog is shown for the captured PublicCourseFragment, not for
                // one looked up at click time.
                fragment.showJoinClassDialog(fragmentPublicCourseFragment);
                break;
            default:
                PermissionActivity.c((PermissionActivity) this.target, (Dialog) this.arg, view);
                break;
        }
    }
}
