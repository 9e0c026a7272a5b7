/*
 * Checks, after a short delay, whether an adapter's list shows its final item while that item is
 * shorter than the RecyclerView. Linear and staggered-grid layout managers are handled. Any other
 * layout manager, or a missing RecyclerView or layout manager, makes the check do nothing. Each
 * check runs inside a posted runnable, so its outcome is never returned to the caller.
 */
package app.loadmore

import adapter.BaseOrderAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import loadview.LoadMoreView

class LoadMoreHelper(val baseQuickAdapter: BaseOrderAdapter<*, *>) {
    val loadMoreEnabled: Boolean = true
    val loadMoreView: LoadMoreView = LoadMoreDefaults.DEFAULT_LOAD_MORE_VIEW
    /**
     * Starts as Complete, and nothing in this class changes it.
     */
    var loadMoreStatus: LoadMoreStatus = LoadMoreStatus.Complete

    fun scrollToLoadMore() {
        if (!loadMoreEnabled) return

        val recyclerView = baseQuickAdapter.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        when (layoutManager) {
            is LinearLayoutManager -> {
                // The check reads positions and measured sizes 50 ms later rather than at the time
                // of the call.
                recyclerView.postDelayed({
                    val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                    val itemCount = baseQuickAdapter.itemCount

                    val recyclerViewHeight = recyclerView.measuredHeight
                    val lastItemView =
                        layoutManager.findViewByPosition(lastItemPosition) ?: return@postDelayed
                    val lastItemViewHeight = lastItemView.measuredHeight

                    // True only when the last visible position is the adapter's last item and the
                    // view is taller than that item; for example, 10 items, last visible 9, a 1200
                    // px view and a 200 px item give true.
                    val canScroll =
                        lastItemPosition == itemCount - 1 && recyclerViewHeight > lastItemViewHeight
                    if (canScroll) {
                        //load more UI
                    }
                }, 50)
            }

            is StaggeredGridLayoutManager -> {
                recyclerView.postDelayed({
                    // Staggered grids report one last visible position per span, and the largest
                    // is taken; spans reporting [7, 9] give 9.
                    val lastPositions = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(lastPositions)
                    // maxOrNull is null only for a zero-length array, which happens when spanCount
                    // is 0.
                    val lastItemPosition = lastPositions.maxOrNull() ?: return@postDelayed
                    val itemCount = baseQuickAdapter.itemCount

                    val recyclerViewHeight = recyclerView.measuredHeight
                    val lastItemView =
                        layoutManager.findViewByPosition(lastItemPosition) ?: return@postDelayed
                    val lastItemViewHeight = lastItemView.measuredHeight

                    val canScroll =
                        lastItemPosition == itemCount - 1 && recyclerViewHeight > lastItemViewHeight
                    if (canScroll) {
                        //load more UI
                    }
                }, 50)
            }
        }
    }
}
