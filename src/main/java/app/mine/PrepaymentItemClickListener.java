/*
 * Handles taps on child views of a prepayment list row by looking up the PrepaymentResponseBody at
 * that position and branching on the tapped view's id. The refund button opens a confirm dialog
 * whose listener receives the dialog, the activity, the item and the position. The pay button
 * opens the checkout-counter route with the deposit number, SaaS flag and tenant id. Taps on any
 * other child id are ignored.
 */
package app.mine;

import android.os.Bundle;
import android.view.View;

import com.qingzhou.platform.R;
import com.zenvetia.jixiang.mine.MyPrepaymentListActivity;
import com.zenvetia.jixiang.mine.PrepaymentRefundConfirmListener;
import com.zenvetia.jixiang.mine.response.PrepaymentResponseBody;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.course.ui.ConfirmDialog;

public final class PrepaymentItemClickListener implements OnItemChildClickListener {
    public final MyPrepaymentListActivity activity;

    public PrepaymentItemClickListener(MyPrepaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        MyPrepaymentListActivity myPrepaymentListActivity = activity;
        BaseQuickAdapter<?, ?> baseOrderAdapter = myPrepaymentListActivity.myPrepaymentListAdapter;
        // The item is read before the id check, so even an ignored child tap needs a valid
        // position in myPrepaymentListAdapter.
        PrepaymentResponseBody prepayment = (PrepaymentResponseBody) baseOrderAdapter.getData().get(position);
        final int id = view.getId();
        if (R.id.tv_refund == id) {
            ConfirmDialog dialog = new ConfirmDialog(myPrepaymentListActivity);
            dialog.setDialogContent("", "确认要申请退款吗", "确认", "取消");
            dialog.setListener(new PrepaymentRefundConfirmListener(dialog, myPrepaymentListActivity, prepayment, position));
            dialog.show();
        } else if (R.id.tv_pay == id) {
            LinkedList<?> routerQueue = TheRouter.getParserList();
            Navigator navigator = new Navigator("http://zenvetia.com/jixiang/pay_checkout_counter");
            String depositNo = prepayment.getDepositNo();
            Bundle extras = navigator.getExtras();
            extras.putString("depositNo", depositNo);
            extras.putBoolean("isSaas", prepayment.isSaas());
            // tenantId goes in through putLong, so the receiving route must read it as a long.
            extras.putLong("tenantId", prepayment.getTenantId());
            navigator.navigation(myPrepaymentListActivity, null);
        }
    }
}
