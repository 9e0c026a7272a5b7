package app.mivoDor;

import com.google.android.material.tabs.TabLayout;
import com.qingzhou.platform.R;
import com.zenvetia.jixiang.learn.LearnFragment;

import navigation.NavigationController;
import navigation.NavigationDestination;

/**
 * On arriving at the learn destination, rebinds only the page for the selected tab. Other
 * destinations are ignored.
 */
public final class TabReselectListener implements NavigationController.DestinationListener {

    public final CoursePagerAdapter adapter;
    public final TabLayout tabLayout;

    public TabReselectListener(CoursePagerAdapter adapter, TabLayout tabLayout) {
        this.adapter = adapter;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onDestinationChanged(NavigationController controller, NavigationDestination destination) {
        int i = LearnFragment.$stable;
        we.g_2.f(adapter, "$adapter");
        we.g_2.f(tabLayout, "$tabLayout");
        we.g_2.f(controller, "controller");
        we.g_2.f(destination, "destination");
        if (destination.id == R.id.navigation_learn) {
            // Only the page of the current tab is notified, not the whole adapter.
            adapter.notifyItemChanged(tabLayout.getSelectedTabPosition());
        }
    }

}
