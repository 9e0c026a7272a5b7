/*
 * Routes taps on child views of an order list row to an action for that row's Order. The pay
 * button passes the order's number, SaaS flag and tenant id to a router navigation, and the two
 * appeal views open the order detail with mode 1 or 2. The express, invoice and agreement views
 * each ask the activity's order service for a LiveData and hand its result to a handler wrapped in
 * FunctionObserver. Those observers are bound to the activity's lifecycle and are removed when it
 * is destroyed.
 */
package com.zenvetia.jixiang.mine;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.qingzhou.platform.R;
import com.zenvetia.jixiang.mine.request.ProtocolUrlRequestBody;
import com.zenvetia.jixiang.mine.response.Order;
import com.therouter.router.Navigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;


public final class MyOrderListChildClickListener implements OnItemChildClickListener {
    public final MyOrderListActivity activity;

    public MyOrderListChildClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the adapter's current data list, so it must still match the tapped row;
        // the cast assumes the list holds Order items.
        Order order = (Order) activity.myOrderListAdapter.getData().get(position);
        // Ids not listed here fall to default and the tap is ignored.
        switch (view.getId()) {
            case R.id.action_pay: {
                // open the checkout counter for this order
                Navigator navigator = new Navigator("http://zenvetia.com/jixiang/pay_checkout_counter");
                Bundle extras = navigator.getExtras();
                extras.putString("depositNo", order.getOrderNumber());
                extras.putBoolean("isSaas", order.isSaas());
                extras.putLong("tenantId", order.getTenantId());
                navigator.navigation(activity, null);
                break;
            }
            case R.id.tv_appeal:
                activity.openOrderDetail(order, 1);
                break;
            case R.id.tv_appeal_detail:
                activity.openOrderDetail(order, 2);
                break;
            case R.id.tv_express: {
                String orderNumber = order.getOrderNumber();
                // A null order number skips the request and the tap has no visible effect; the
                // invoice and agreement branches keep the same guard.
                if (orderNumber != null) {
                    LiveData data = activity.getOrderService().getExpressInfo(order.getTenantId(), orderNumber);
                    ShowLogisticsHandler observer = new ShowLogisticsHandler(activity);
                    // Each tap attaches a new observer, tied to the activity so it is removed when
                    // the activity is destroyed.
                    data.observe(activity, new FunctionObserver(observer));
                }
                break;
            }
            case R.id.tv_invoice: {
                String orderNumber = order.getOrderNumber();
                if (orderNumber != null) {
                    LiveData data = activity.getOrderService().getInvoice(orderNumber, order.isSaas(), order.getTenantId());
                    InvoiceHandler observer = new InvoiceHandler(activity);
                    data.observe(activity, new FunctionObserver(observer));
                }
                break;
            }
            case R.id.tv_show_agreement: {
                String orderNumber = order.getOrderNumber();
                if (orderNumber != null) {
                    // The second argument is 1 here and 0 in the signing branch; otherwise both
                    // requests are built the same and differ only in which handler gets the
                    // result.
                    LiveData data = activity.getOrderService().getProtocolUrl(new ProtocolUrlRequestBody(orderNumber, 1,
                            order.isSaas(), order.getTenantId()));
                    ShowAgreementHandler observer = new ShowAgreementHandler(activity);
                    data.observe(activity, new FunctionObserver(observer));
                }
                break;
            }
            case R.id.tv_sign_agreement: {
                String orderNumber = order.getOrderNumber();
                if (orderNumber != null) {
                    LiveData data = activity.getOrderService().getProtocolUrl(new ProtocolUrlRequestBody(orderNumber, 0,
                            order.isSaas(), order.getTenantId()));
                    SignAgreementHandler observer = new SignAgreementHandler(activity);
                    data.observe(activity, new FunctionObserver(observer));
                }
                break;
            }
            default:
                break;
        }
    }
}
