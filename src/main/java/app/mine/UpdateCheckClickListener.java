/*
 * On click, either opens the update route with the cached version data or shows a toast saying the
 * app is already the latest version, depending on the hasUpdate flag fixed at construction.
 */
package app.mine;

import android.os.Parcelable;
import android.view.View;

import com.zenvetia.jixiang.update.response.ApkUpdateResponseBody;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

import course.AppStorage;
import toast.ToastUtil;

public final class UpdateCheckClickListener implements View.OnClickListener {
    public final boolean hasUpdate;

    public UpdateCheckClickListener(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    @Override
    public final void onClick(View view) {
        if (this.hasUpdate) {
            LinkedList<?> routerQueue = TheRouter.getParserList();
            Navigator navigator = new Navigator("http://zenvetia.com/jixiang/update");
            // The update info is read from AppStorage.store under "version_data" as an
            // ApkUpdateResponseBody, so it must have been stored earlier for the route to receive
            // it as "data".
            Parcelable parcelable = AppStorage.store.decodeParcelable("version_data",
                ApkUpdateResponseBody.class);
            navigator.getExtras().putParcelable("data", parcelable);
            navigator.navigation((android.content.Context) null, null);
        } else
            ToastUtil.show("当前已为最新版本");
    }
}
