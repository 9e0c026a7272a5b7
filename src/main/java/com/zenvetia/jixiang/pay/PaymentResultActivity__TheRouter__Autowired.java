/*
 * Sets a PaymentResultActivity's isSuccess, depositNo and payReason from values resolved by
 * TheRouter's parser list; only non-null results are assigned.
 */
package com.zenvetia.jixiang.pay;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PaymentResultActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(PaymentResultActivity target) {
    // Parsers run in list order and each may overwrite a field, so the last parser to return a
    // non-null value for a key decides it.
    for (AutowiredParser interceptor : TheRouter.getParserList()) {
      java.lang.Boolean isSuccess = interceptor.parse("java.lang.Boolean", target, new AutowiredItem("java.lang.Boolean", "isSuccess", 0, "", "com.zenvetia.jixiang.pay.PaymentResultActivity", "isSuccess", false, "No desc."));
      if (isSuccess != null) {
        // The Boolean is unboxed into the field only after the null check; a missing isSuccess
        // leaves the field at its current value.
        target.isSuccess = isSuccess;
      }
      java.lang.String depositNo = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "depositNo", 0, "", "com.zenvetia.jixiang.pay.PaymentResultActivity", "depositNo", false, "No desc."));
      if (depositNo != null) {
        target.depositNo = depositNo;
      }
      // If no parser returns a payReason, payReason stays as it was, so the screen reads whatever
      // default the activity set.
      java.lang.String payReason = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "payReason", 0, "", "com.zenvetia.jixiang.pay.PaymentResultActivity", "payReason", false, "No desc."));
      if (payReason != null) {
        target.payReason = payReason;
      }
    }
  }
}
