package app.mivoDor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import q3.f_2

/**
 * Refresh and load-more receive different layout types.
 */
interface RefreshListener {
    fun onRefresh(refreshLayout: SwipeRefreshLayout)
    fun onLoadMore(layout: f_2)
}
