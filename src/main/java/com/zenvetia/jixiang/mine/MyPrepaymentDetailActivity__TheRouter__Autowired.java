package com.zenvetia.jixiang.mine;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MyPrepaymentDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    /**
     * Every interceptor in TheRouter.getParserList() is asked in list order. A null answer leaves the field as
     * it was and a non-null one overwrites it, so the last interceptor that answers wins. An empty
     * list leaves all three fields unchanged.
     */
    public static void autowiredInject(MyPrepaymentDetailActivity target) {
        for (AutowiredParser interceptor : TheRouter.getParserList()) {
            java.lang.Boolean isSaas$MyPrepaymentDetailActivity = (java.lang.Boolean) interceptor.parse("boolean", target, new AutowiredItem("boolean", "isSaas", 0, "", "com.zenvetia.jixiang.mine.MyPrepaymentDetailActivity", "mIsSaas", false, "true-saas订单；false-内部订单"));
            if (isSaas$MyPrepaymentDetailActivity != null) {
                target.isSaas = isSaas$MyPrepaymentDetailActivity;
            }
            java.lang.String depositNo$MyPrepaymentDetailActivity = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "depositNo", 0, "", "com.zenvetia.jixiang.mine.MyPrepaymentDetailActivity", "mDepositNo", false, "订金编号"));
            if (depositNo$MyPrepaymentDetailActivity != null) {
                target.orderNumber = depositNo$MyPrepaymentDetailActivity;
            }
            // The Long answer is unboxed into the primitive tenantId field.
            java.lang.Long tenantId$MyPrepaymentDetailActivity = (java.lang.Long) interceptor.parse("long", target, new AutowiredItem("long", "tenantId", 0, "", "com.zenvetia.jixiang.mine.MyPrepaymentDetailActivity", "tenantId", false, "No desc."));
            if (tenantId$MyPrepaymentDetailActivity != null) {
                target.tenantId = tenantId$MyPrepaymentDetailActivity;
            }
        }
    }
}
