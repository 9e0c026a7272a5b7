/*
 * Click listener whose action is fixed by the mode given at construction. It either opens a router
 * destination or passes the clicked view to a static GroupInfoLayout helper.
 */
package app.mivoDor;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;
import com.therouter.router.Navigator;

/**
 * mode 0 opens the course space choice route, and 1 does nothing. 2 opens the prepayment route,
 * and other values go to GroupInfoLayout.a.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final int mode;

    public NavigationClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Extras must be filled before navigation() is called, because the router reads
                // them when it navigates.
                Navigator navigator = new Navigator("http://zenvetia.com/jixiang/course_choose_course_space");
                navigator.getExtras().putBoolean("isFirstShow", false);
                navigator.navigation();
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                new Navigator("http://zenvetia.com/jixiang/user_prepayment").navigation();
                break;
            }
            default: {
                // Every mode other than 0, 1 and 2 lands here, including negative values.
                GroupInfoLayout.a(view);
                break;
            }
        }
    }

}
