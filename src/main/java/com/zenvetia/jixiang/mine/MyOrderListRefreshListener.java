package com.zenvetia.jixiang.mine;

import androidx.lifecycle.LiveData;

import com.zenvetia.jixiang.mine.request.OrderListRequestBody;

import pa.e_2;

public final class MyOrderListRefreshListener implements e_2 {
    public final MyOrderListActivity activity;

    public MyOrderListRefreshListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    /**
     * Called on load-more. With activity.page at 3 it asks for page 4, 10 orders per page.
     * activity.page is only read here.
     */
    @Override
    public final void b(na.e_2 refreshLayout) {
        // request the next page of orders
        OrderListRequestBody body = new OrderListRequestBody(activity.page + 1, 10);
        LiveData data = activity.viewModel.getOrderList(body);
        MyOrderListActivity$onCreate$4$1 observer = new MyOrderListActivity$onCreate$4$1(activity);
        data.observe(activity, new MyOrderListActivity$a(observer));
    }
}
