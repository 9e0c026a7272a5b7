package com.zenvetia.jixiang.mine;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

@Keep
public class MyPrepaymentDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    /**
     * Every interceptor in TheRouter.a is asked in list order. A null answer leaves the field as
     * it was and a non-null one overwrites it, so the last interceptor that answers wins. An empty
     * list leaves all three fields unchanged.
     */
    public static void autowiredInject(MyPrepaymentDetailActivity target) {
        for (uc.a_2 interceptor : TheRouter.a) {
            java.lang.Boolean isSaas$MyPrepaymentDetailActivity = (java.lang.Boolean) interceptor.a("boolean", target, new rc.a_2("boolean", "isSaas", "com.zenvetia.jixiang.mine.MyPrepaymentDetailActivity", "mIsSaas", "true-saas订单；false-内部订单"));
            if (isSaas$MyPrepaymentDetailActivity != null) {
                target.mIsSaas = isSaas$MyPrepaymentDetailActivity;
            }
            java.lang.String depositNo$MyPrepaymentDetailActivity = (java.lang.String) interceptor.a("java.lang.String", target, new rc.a_2("java.lang.String", "depositNo", "com.zenvetia.jixiang.mine.MyPrepaymentDetailActivity", "mDepositNo", "订金编号"));
            if (depositNo$MyPrepaymentDetailActivity != null) {
                target.mDepositNo = depositNo$MyPrepaymentDetailActivity;
            }
            // The Long answer is unboxed into the primitive tenantId field.
            java.lang.Long tenantId$MyPrepaymentDetailActivity = (java.lang.Long) interceptor.a("long", target, new rc.a_2("long", "tenantId", "com.zenvetia.jixiang.mine.MyPrepaymentDetailActivity", "tenantId", "No desc."));
            if (tenantId$MyPrepaymentDetailActivity != null) {
                target.tenantId = tenantId$MyPrepaymentDetailActivity;
            }
        }
    }
}
