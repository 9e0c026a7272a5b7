package app.mivoDor;

import android.view.View;

import com.zenvetia.jixiang.learn.LearnFragment;
import com.zenvetia.jixiang.login.SelectSkuActivity;
import com.zenvetia.jixiang.mine.MineFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

/**
 * mode 0 opens the course space choice route, and 1 does nothing beyond reading $stable. 2 opens
 * the prepayment route, and other values go to GroupInfoLayout.a.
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
                int i = LearnFragment.$stable;
                LinkedList<?> routerItems = TheRouter.a;
                Navigator navigator = new Navigator("http://zenvetia.com/jixiang/course_choose_course_space");
                // Passes isFirstShow=false as a route extra. ProfileClickListener mode 0 passes
                // the same value.
                navigator.c.putBoolean("isFirstShow", false);
                Navigator.d(navigator, null, 3);
                break;
            }
            case 1: {
                int i2 = SelectSkuActivity.$stable;
                break;
            }
            case 2: {
                int i3 = MineFragment.$stable;
                LinkedList<?> routerItems = TheRouter.a;
                Navigator.d(new Navigator("http://zenvetia.com/jixiang/user_prepayment"), null, 3);
                break;
            }
            default: {
                GroupInfoLayout.a(view);
                break;
            }
        }
    }

}
