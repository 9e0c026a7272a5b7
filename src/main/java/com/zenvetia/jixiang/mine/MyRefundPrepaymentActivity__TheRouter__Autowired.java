/*
 * Fills the refund page's deposit number and tenant id from router parameters by asking each
 * registered parser in turn.
 */
package com.zenvetia.jixiang.mine;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MyRefundPrepaymentActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(MyRefundPrepaymentActivity target) {
        // Each parser is asked for both keys; a null answer leaves the field as it was, so with
        // several parsers the last non-null answer wins and an empty list changes nothing.
        for (AutowiredParser interceptor : TheRouter.getParserList()) {
            java.lang.String depositNo$MyRefundPrepaymentActivity = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "depositNo", 0, "", "com.zenvetia.jixiang.mine.MyRefundPrepaymentActivity", "mDepositNo", false, "订金编号"));
            if (depositNo$MyRefundPrepaymentActivity != null) {
                // The value looked up under depositNo is stored in mDepositNo.
                target.mDepositNo = depositNo$MyRefundPrepaymentActivity;
            }
            java.lang.Long tenantId$MyRefundPrepaymentActivity = (java.lang.Long) interceptor.parse("long", target, new AutowiredItem("long", "tenantId", 0, "", "com.zenvetia.jixiang.mine.MyRefundPrepaymentActivity", "tenantId", false, "No desc."));
            if (tenantId$MyRefundPrepaymentActivity != null) {
                target.tenantId = tenantId$MyRefundPrepaymentActivity;
            }
        }
    }
}
