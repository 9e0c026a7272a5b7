// Stand-in for androidx.navigation.ui.NavigationUI (navigation-ui is not served by the registry
// here while navigation-fragment 2.7.7 is). Only setupWithNavController for a bottom bar: a tapped
// item navigates to the destination of the same id, and the checked item follows the current
// destination.
package androidx.navigation.ui

import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationBarView

object NavigationUI {
    @JvmStatic
    fun setupWithNavController(navigationBarView: NavigationBarView, navController: NavController) {
        navigationBarView.setOnItemSelectedListener { item ->
            val current = navController.currentDestination
            if (current?.hierarchy?.any { it.id == item.itemId } != true) {
                navController.navigate(item.itemId)
            }
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val menu = navigationBarView.menu
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (destination.hierarchy.any { it.id == item.itemId }) item.isChecked = true
            }
        }
    }
}
