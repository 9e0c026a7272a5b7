/*
 * Opens the course-space selection route on click through TheRouter with a null context, always
 * passing isFirstShow as false.
 */
package app.mine;

import android.view.View;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

/**
 * 课程空间选择入口点击事件
 */
public final class MivoDorClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        LinkedList<?> routerQueue = TheRouter.getParserList();
        Navigator navigator = new Navigator("http://zenvetia.com/jixiang/course_choose_course_space");
        // Extras must be set before navigation() because the navigator carries them when it
        // launches.
        navigator.getExtras().putBoolean("isFirstShow", false);
        navigator.navigation((android.content.Context) null, null);
    }
}
