package app.mine;

import android.os.Bundle;
import android.view.View;

import com.qingzhou.platform.R;
import com.zenvetia.jixiang.mine.MyPrepaymentListActivity;
import com.zenvetia.jixiang.mine.MyPrepaymentListActivity$onCreate$2$1;
import com.zenvetia.jixiang.mine.response.PrepaymentResponseBody;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

import adapter.BaseOrderAdapter;
import app.course.ui.ConfirmDialog;
import listener.ItemChildClickListener;

public final class PrepaymentItemClickListener implements ItemChildClickListener {
    public final MyPrepaymentListActivity activity;

    public PrepaymentItemClickListener(MyPrepaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseOrderAdapter adapter, View view, int position) {
        int i = MyPrepaymentListActivity.DEFAULT_VALUE;

        MyPrepaymentListActivity myPrepaymentListActivity = activity;
        BaseOrderAdapter baseOrderAdapter = myPrepaymentListActivity.myPrepaymentListAdapter;
        PrepaymentResponseBody prepayment = (PrepaymentResponseBody) baseOrderAdapter.items.get(position);
        final int id = view.getId();
        if (R.id.tv_refund == id) {
            ConfirmDialog dialog = new ConfirmDialog(myPrepaymentListActivity);
            dialog.setDialogContent("", "确认要申请退款吗", "确认", "取消");
            dialog.listener = new MyPrepaymentListActivity$onCreate$2$1(dialog, myPrepaymentListActivity, prepayment, position);
            dialog.show();
        } else if (R.id.tv_pay == id) {
            LinkedList<?> routerQueue = TheRouter.a;
            Navigator navigator = new Navigator("http://zenvetia.com/jixiang/pay_checkout_counter");
            String depositNo = prepayment.getDepositNo();
            Bundle extras = navigator.c;
            extras.putString("depositNo", depositNo);
            extras.putBoolean("isSaas", prepayment.isSaas());
            Navigator.d(navigator, myPrepaymentListActivity, 2);
        }
    }
}
