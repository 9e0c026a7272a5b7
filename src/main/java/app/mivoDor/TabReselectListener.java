/*
 * Destination listener for a NavController. Whenever navigation arrives at the learn destination,
 * it asks the course pager adapter to rebind the page that matches the currently selected tab.
 */
package app.mivoDor;

import com.google.android.material.tabs.TabLayout;
import com.qingzhou.platform.R;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class TabReselectListener implements NavController.OnDestinationChangedListener {

    public final CoursePagerAdapter adapter;
    public final TabLayout tabLayout;

    public TabReselectListener(CoursePagerAdapter adapter, TabLayout tabLayout) {
        this.adapter = adapter;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // These checks throw on a null adapter, tab layout, controller or destination. The
        // arguments bundle is not checked and may be null.
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(tabLayout, "$tabLayout");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        if (destination.getId() == R.id.navigation_learn) {
            // The selected tab index is used directly as an adapter position, so tab order must
            // match the adapter's item order.
            adapter.notifyItemChanged(tabLayout.getSelectedTabPosition());
        }
    }

}
