package unnamed;

import android.app.Dialog;
import android.view.View;

import com.zenvetia.jixiang.learn.LearnFragment;
import com.zenvetia.jixiang.learn.PublicCourseFragment;
import com.tencent.qcloud.tuicore.permission.PermissionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * type decides the casts: 1 a LearnFragment and a PublicCourseFragment, and any other value a
 * PermissionActivity and a Dialog. (Type 0 served a date dialog that doesn't exist: see the README.)
 */
public final class DialogCallbackClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object arg;

    public DialogCallbackClickListener(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1:
                LearnFragment fragment = (LearnFragment) this.target;
                PublicCourseFragment fragmentPublicCourseFragment = (PublicCourseFragment) this.arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentPublicCourseFragment, "$fragmentPublicCourseFragment");
                // The join-class dialog is shown for the captured PublicCourseFragment, not for
                // one looked up at click time.
                fragment.showJoinClassDialog(fragmentPublicCourseFragment);
                break;
            case 0:
                break;
            default:
                PermissionActivity.c((PermissionActivity) this.target, (Dialog) this.arg, view);
                break;
        }
    }
}
