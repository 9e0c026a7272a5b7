/*
 * Consumes one next-page response for the order list. It appends the rows to the adapter, advances
 * the activity's page counter and tells the refresh layout how loading ended.
 */
package com.zenvetia.jixiang.mine

import com.zenvetia.jixiang.base.BaseListResponse
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.mine.response.Order

class LoadMoreHandler(private val activity: MyOrderListActivity) :
    (BaseResponse<BaseListResponse<Order?>?>) -> Unit {
    override fun invoke(response: BaseResponse<BaseListResponse<Order?>?>) {
        if (response.isSuccess) {
            val data = response.data
            if (data != null) {
                val list = data.list
                if (list?.isNotEmpty() == true) {
                    // pageNumber counts the pages already shown, so it moves only when rows
                    // actually arrived.
                    activity.pageNumber++
                    activity.myOrderListAdapter.addData(
                        activity.myOrderListAdapter.data.size,
                        list
                    )
                    activity.swipeLayout.finishLoadMore(true)
                } else {
                    // An empty page means the end only if the list already holds the total. For
                    // example, 20 rows shown with total 20 stops further loading, while total 35
                    // just reports a failed load.
                    if (activity.myOrderListAdapter.data.size >= data.total) {
                        activity.swipeLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        activity.swipeLayout.finishLoadMore(false)
                    }
                }
            } else {
                activity.swipeLayout.finishLoadMore(false)
            }
        } else {
            activity.swipeLayout.finishLoadMore(false)
        }
    }
}
