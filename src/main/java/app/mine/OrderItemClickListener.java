/*
 * Opens the order detail screen for the tapped row of the order list, passing the Order's number,
 * SaaS flag and tenant id as intent extras. Before starting, it checks the application context for
 * null and asks the package manager whether any activity resolves the intent. In either failure
 * case it logs and does not launch.
 */
package app.mine;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zenvetia.jixiang.mine.MyOrderDetailActivity;
import com.zenvetia.jixiang.mine.MyOrderListActivity;
import com.zenvetia.jixiang.mine.response.Order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class OrderItemClickListener implements OnItemClickListener {

    public final MyOrderListActivity activity;

    public OrderItemClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MyOrderListActivity myOrderListActivity = activity;

        BaseQuickAdapter<?, ?> baseOrderAdapter = myOrderListActivity.myOrderListAdapter;
        // The item comes from the activity's own myOrderListAdapter, not the adapter argument, so
        // the position must index that list; an out-of-range position throws
        // IndexOutOfBoundsException.
        Order order = (Order) baseOrderAdapter.getData().get(position);
        Intent intent = new Intent(myOrderListActivity.getApplicationContext(), MyOrderDetailActivity.class);
        intent.putExtra("order_number", order.getOrderNumber());
        intent.putExtra("isSaas", order.isSaas());
        intent.putExtra("tenantId", order.getTenantId());
        Context applicationContext = myOrderListActivity.getApplicationContext();
        if (applicationContext == null) {
            Log.e("IntentUtils", "intent or activity is null");
        } else if (applicationContext.getPackageManager().resolveActivity(intent, 65536) == null) {
            Log.w("IntentUtils", "No activity match : " + intent.toString());
        } else {
            try {
                // a non-activity context needs FLAG_ACTIVITY_NEW_TASK
                if (applicationContext instanceof Application) {
                    intent.setFlags(268435456);
                }
                applicationContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("TAG", "ActivityNotFoundException : " + intent.toString());
            }
        }
    }
}
