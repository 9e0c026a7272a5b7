/*
 * Click listener chosen by a construction-time mode. Mode 0 opens a router destination with
 * isFirstShow set to false, mode 1 passes the view to FriendProfileLayout.c, and any other value
 * passes it to the minimalist GroupInfoLayout.i.
 */
package app.mivoDor;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout;
import com.therouter.router.Navigator;

public final class ProfileClickListener implements View.OnClickListener {
    public final int mode;

    public ProfileClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Navigator navigator = new Navigator("http://zenvetia.com/jixiang/course_choose_course_space");
                navigator.getExtras().putBoolean("isFirstShow", false);
                navigator.navigation();
                break;
            }
            // There is no case 2 here, so mode 2 falls through to the default branch.
            case 1: {
                FriendProfileLayout.c(view);
                break;
            }
            default: {
                GroupInfoLayout.i(view);
                break;
            }
        }
    }

}
