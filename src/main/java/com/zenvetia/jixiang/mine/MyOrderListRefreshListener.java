package com.zenvetia.jixiang.mine;

import androidx.lifecycle.LiveData;

import com.zenvetia.jixiang.mine.request.OrderListRequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class MyOrderListRefreshListener implements OnLoadMoreListener {
    public final MyOrderListActivity activity;

    public MyOrderListRefreshListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    /**
     * Called on load-more. With activity.pageNumber at 3 it asks for page 4, 10 orders per page.
     * activity.pageNumber is only read here.
     */
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // request the next page of orders
        OrderListRequestBody body = new OrderListRequestBody(activity.getPageNumber() + 1, 10);
        LiveData data = activity.getOrderService().getOrderList(body);
        LoadMoreHandler observer = new LoadMoreHandler(activity);
        data.observe(activity, new FunctionObserver(observer));
    }
}
