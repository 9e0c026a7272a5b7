package com.zenvetia.jixiang.mine;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.qingzhou.platform.R;
import com.zenvetia.jixiang.mine.request.ProtocolUrlRequestBody;
import com.zenvetia.jixiang.mine.response.Order;
import com.therouter.router.Navigator;

import q7.g_2;

import t7.a_2;

/**
 * Handles clicks on child views in the order list. The view id picks the action for the order at
 * the clicked position.
 */
public final class MyOrderListChildClickListener implements a_2 {
    public final MyOrderListActivity activity;

    public MyOrderListChildClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g_2 adapter, View view, int position) {
        Order order = (Order) activity.myOrderListAdapter.b.get(position);
        switch (view.getId()) {
            case R.id.action_pay: {
                // open the checkout counter for this order
                Navigator navigator = new Navigator("http://zenvetia.com/jixiang/pay_checkout_counter");
                // Extras go into the navigator's bundle before Navigator.d is called, so they
                // travel with the navigation.
                Bundle extras = navigator.c;
                extras.putString("depositNo", order.getOrderNumber());
                extras.putBoolean("isSaas", order.isSaas());
                extras.putLong("tenantId", order.getTenantId());
                Navigator.d(navigator, activity, 2);
                break;
            }
            case R.id.tv_appeal:
                activity.goToAppeal(order, 1);
                break;
            case R.id.tv_appeal_detail:
                activity.goToAppeal(order, 2);
                break;
            case R.id.tv_express: {
                String orderNumber = order.getOrderNumber();
                // An order without a number ignores express, invoice and agreement clicks alike.
                if (orderNumber != null) {
                    LiveData data = activity.viewModel.getExpressInfo(order.getTenantId(), orderNumber);
                    MyOrderListActivity$onCreate$2$1$1 observer = new MyOrderListActivity$onCreate$2$1$1(activity);
                    // Each click adds a new observer tied to the activity's lifecycle, so it is
                    // removed when the activity is destroyed.
                    data.observe(activity, new MyOrderListActivity$a(observer));
                }
                break;
            }
            case R.id.tv_invoice: {
                String orderNumber = order.getOrderNumber();
                if (orderNumber != null) {
                    LiveData data = activity.viewModel.getInvoice(orderNumber, order.isSaas(), order.getTenantId());
                    MyOrderListActivity$onCreate$2$2$1 observer = new MyOrderListActivity$onCreate$2$2$1(activity);
                    data.observe(activity, new MyOrderListActivity$a(observer));
                }
                break;
            }
            case R.id.tv_show_agreement: {
                String orderNumber = order.getOrderNumber();
                if (orderNumber != null) {
                    // The second argument is 1 when showing the agreement and 0 when signing it.
                    // All other values match.
                    LiveData data = activity.viewModel.getProtocolUrl(new ProtocolUrlRequestBody(orderNumber, 1,
                            order.isSaas(), order.getTenantId()));
                    MyOrderListActivity$onCreate$2$4$1 observer = new MyOrderListActivity$onCreate$2$4$1(activity);
                    data.observe(activity, new MyOrderListActivity$a(observer));
                }
                break;
            }
            case R.id.tv_sign_agreement: {
                String orderNumber = order.getOrderNumber();
                if (orderNumber != null) {
                    LiveData data = activity.viewModel.getProtocolUrl(new ProtocolUrlRequestBody(orderNumber, 0,
                            order.isSaas(), order.getTenantId()));
                    MyOrderListActivity$onCreate$2$5$1 observer = new MyOrderListActivity$onCreate$2$5$1(activity);
                    data.observe(activity, new MyOrderListActivity$a(observer));
                }
                break;
            }
            default:
                break;
        }
    }
}
