/*
 * Opens the order-list route for action 0 or the settings route for action 1 through TheRouter
 * with a null context; other action values do nothing.
 */
package app.mine;

import android.view.View;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

public final class MineShortcutClickListener implements View.OnClickListener {
    public final int action;

    public MineShortcutClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                LinkedList<?> routerQueue = TheRouter.getParserList();
                // No extras are attached, so the route opens with nothing passed to it.
                new Navigator("http://zenvetia.com/jixiang/user_order").navigation((android.content.Context) null, null);
                break;
            }
            case 1: {
                LinkedList<?> routerQueue = TheRouter.getParserList();
                new Navigator("http://zenvetia.com/jixiang/user_setting").navigation((android.content.Context) null, null);
                break;
            }
            default:
                // (The IM-kit branches of this merged listener had no caller and are left out.)
                break;
        }
    }
}
