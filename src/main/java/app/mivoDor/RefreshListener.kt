/*
 * Callback contract for refreshing a SwipeRefreshLayout and for loading more with a NavController.
 */
package app.mivoDor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.navigation.NavController

interface RefreshListener {
    fun onRefresh(refreshLayout: SwipeRefreshLayout)
    fun onLoadMore(layout: NavController)
}
