package unnamed;

import android.view.View;

import com.zenvetia.jixiang.learn.LearnFragment;
import com.zenvetia.jixiang.learn.PublicCourseFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * type 1: a LearnFragment and a PublicCourseFragment (the join-class buttons). The date-dialog and
 * IM-kit permission branches of this merged listener had no caller and are left out.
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
            case 1:
                LearnFragment fragment = (LearnFragment) this.target;
                PublicCourseFragment fragmentPublicCourseFragment = (PublicCourseFragment) this.arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentPublicCourseFragment, "$fragmentPublicCourseFragment");
                // The join-class dialog is shown for the captured PublicCourseFragment, not for
                // one looked up at click time.
                fragment.showJoinClassDialog(fragmentPublicCourseFragment);
                break;
        }
    }
}
