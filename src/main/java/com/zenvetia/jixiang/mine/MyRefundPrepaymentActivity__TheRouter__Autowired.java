package com.zenvetia.jixiang.mine;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

@Keep
public class MyRefundPrepaymentActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    /**
     * Same rule as the detail screen: each interceptor may supply depositNo and tenantId, null
     * keeps the current value, and a later non-null answer replaces an earlier one.
     */
    public static void autowiredInject(MyRefundPrepaymentActivity target) {
        for (uc.a_2 interceptor : TheRouter.a) {
            java.lang.String depositNo$MyRefundPrepaymentActivity = (java.lang.String) interceptor.a("java.lang.String", target, new rc.a_2("java.lang.String", "depositNo", "com.zenvetia.jixiang.mine.MyRefundPrepaymentActivity", "mDepositNo", "订金编号"));
            if (depositNo$MyRefundPrepaymentActivity != null) {
                target.mDepositNo = depositNo$MyRefundPrepaymentActivity;
            }
            java.lang.Long tenantId$MyRefundPrepaymentActivity = (java.lang.Long) interceptor.a("long", target, new rc.a_2("long", "tenantId", "com.zenvetia.jixiang.mine.MyRefundPrepaymentActivity", "tenantId", "No desc."));
            if (tenantId$MyRefundPrepaymentActivity != null) {
                target.tenantId = tenantId$MyRefundPrepaymentActivity;
            }
        }
    }
}
