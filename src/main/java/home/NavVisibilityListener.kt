package home

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvetia.jixiang.MainActivity

/** The bottom bar (and its divider) shows on the four tab destinations of the bar's menu only. */
class NavVisibilityListener(
    private val navView: BottomNavigationView,
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val visibility = if (navView.menu.findItem(destination.id) != null) View.VISIBLE else View.GONE
        navView.visibility = visibility
        activity.binding.viewDivide.visibility = visibility
    }
}
