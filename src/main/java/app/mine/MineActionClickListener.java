/*
 * Handles three entry points chosen by the action code: 0 and 1 open a confirm dialog on a
 * MineFragment's context, one to clear the cache and one to log out, and any other code opens the
 * privacy-agreement web page from an AboutUsActivity. What target must be depends on action, so
 * constructor callers must pair them: a MineFragment for 0 or 1 and an AboutUsActivity otherwise.
 * A mismatched pair fails the cast with a ClassCastException on click.
 */
package app.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvetia.jixiang.mine.AboutUsActivity;
import com.zenvetia.jixiang.mine.MineFragment;
import com.zenvetia.jixiang.mine.LogoutDialogListener;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

import app.course.ui.ConfirmDialog;

/**
 * 清除缓存、退出账号确认弹窗及隐私协议入口点击事件
 */
public final class MineActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MineActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MineFragment mineFragment = (MineFragment) target;
                Context context = mineFragment.getContext();
                // getContext() returns null while the fragment is detached, and then the click is
                // dropped with no dialog shown.
                if (context != null) {
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setDialogContent("", "确定清除缓存吗？", "确定", "取消");
                    // The confirm listener receives both the fragment and this dialog instance.
                    dialog.setListener(new ClearCacheConfirmListener(mineFragment, dialog));
                    dialog.show();
                    return;
                }
                return;
            case 1:
                MineFragment mineFragment2 = (MineFragment) target;
                Context context2 = mineFragment2.getContext();
                if (context2 != null) {
                    ConfirmDialog dialog2 = new ConfirmDialog(context2);
                    dialog2.setDialogContent("", "确定退出当前账号吗？", "同意", "取消");
                    dialog2.setListener(new LogoutDialogListener(mineFragment2, dialog2));
                    dialog2.show();
                    return;
                }
                return;

            default:
                AboutUsActivity about = (AboutUsActivity) target;
                LinkedList<?> routerQueue = TheRouter.getParserList();
                Navigator navigator = new Navigator("http://zenvetia.com/jixiang/webview");
                // Extras are filled on the navigator before navigation(), which then launches the
                // webview route from the about activity with the page URL, the agreement flag and
                // the title.
                Bundle extras = navigator.getExtras();
                extras.putString("loadUrl",
                        "https://files.example/user_center/common_protocal/privacy.html");
                extras.putBoolean("requestAgreement", true);
                extras.putString("loadTitle", "隐私协议");
                navigator.navigation(about, null);
                break;
        }
    }
}
