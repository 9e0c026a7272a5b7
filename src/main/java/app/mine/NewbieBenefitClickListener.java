/*
 * Opens the newbie-benefit web page when the fragment supplies an activity URL. It appends the
 * tenant id and user token read from AppStorage.store as query parameters and launches the webview
 * route with that URL and a fixed title.
 */
package app.mine;

import android.os.BaseBundle;
import android.view.View;

import com.zenvetia.jixiang.mine.MineFragment;
import com.tencent.mmkv.MMKV;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

import course.AppStorage;
import unnamed.UrlUtil;

/**
 * 新人福利入口点击事件
 */
public final class NewbieBenefitClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public NewbieBenefitClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = fragment;
        String str = mineFragment.getActivityUrl();
        // A null activity URL makes the click do nothing.
        if (str != null) {
            LinkedList<?> routerQueue = TheRouter.getParserList();
            Navigator navigator = new Navigator("http://zenvetia.com/jixiang/webview");
            StringBuilder builder = UrlUtil.newConcatBuilder(str, "?applicationId=");
            MMKV store = AppStorage.store;
            // A key that was never stored decodes to the null default, which StringBuilder.append
            // writes as the text "null" into the query.
            String loadUrl = builder.append(store.decodeString("tenant_id_str", null))
                    .append("&token=").append(store.decodeString("user_token", null)).toString();
            BaseBundle extras = navigator.getExtras();
            extras.putString("loadUrl", loadUrl);
            extras.putString("loadTitle", "新人福利");
            navigator.navigation((android.content.Context) null, null);
        }
    }
}
