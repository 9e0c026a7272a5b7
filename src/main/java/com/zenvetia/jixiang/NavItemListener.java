/*
 * Handles bottom navigation taps in MainActivity. It reports the tapped tab as an app action
 * tagged with the stored tenant ID, then moves the navigation controller to the destination whose
 * ID matches the menu item. The report goes through marketingApi and its result is ignored, so
 * navigation does not wait for it.
 */
package com.zenvetia.jixiang;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qingzhou.platform.R;
import com.zenvetia.jixiang.user.request.UploadReportAppActRequestBody;

import course.AppStorage;

import androidx.navigation.NavHostController;

import kotlin.jvm.internal.Intrinsics;

public final class NavItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        UploadReportAppActRequestBody body = null;
        switch (item.getItemId()) {
            case R.id.navigation_course:
                // The tenant ID defaults to an empty string when none is stored; the not-null
                // check fails only if decodeString itself returns null.
                String strDecodeString = AppStorage.store.decodeString("tenant_id_str", "");
                Intrinsics.checkNotNull(strDecodeString);
                body = new UploadReportAppActRequestBody("clickCourseTab", strDecodeString);
                break;
            case R.id.navigation_discovery:
                String strDecodeString2 = AppStorage.store.decodeString("tenant_id_str", "");
                Intrinsics.checkNotNull(strDecodeString2);
                body = new UploadReportAppActRequestBody("clickDiscoveryTab", strDecodeString2);
                break;
            case R.id.navigation_learn:
                String strDecodeString3 = AppStorage.store.decodeString("tenant_id_str", "");
                Intrinsics.checkNotNull(strDecodeString3);
                body = new UploadReportAppActRequestBody("clickStudyTab", strDecodeString3);
                break;
            case R.id.navigation_mine:
                String strDecodeString4 = AppStorage.store.decodeString("tenant_id_str", "");
                Intrinsics.checkNotNull(strDecodeString4);
                body = new UploadReportAppActRequestBody("clickMineTab", strDecodeString4);
                break;
        }
        if (body != null) {
            mainActivity.marketingApi.reportAppAct(body).observe(mainActivity, MainActivity.ignoreResponse::invoke);
        }
        NavHostController navController = mainActivity.navController;
        // navController must be set before any tap; otherwise this throws, and the throw null
        // after it is never reached.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        // Menu item IDs double as destination IDs, so each item needs a matching destination in
        // the navigation graph.
        navController.navigate(item.getItemId(), null);
        // Returning true tells BottomNavigationView to show the item as selected.
        return true;
    }
}
