/*
 * Puts a PayCommandResponseBody and a command string into a PrepaymentDiscountCouponActivity,
 * taking each from the parsers in TheRouter.getParserList() whenever one returns a non-null value.
 */
package com.zenvetia.jixiang.pay;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.pay.response.PayCommandResponseBody;
import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PrepaymentDiscountCouponActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(PrepaymentDiscountCouponActivity target) {
    // For each parser both keys are tried; a later parser's non-null result replaces an earlier
    // one's.
    for (AutowiredParser interceptor : TheRouter.getParserList()) {
      PayCommandResponseBody payCommandResponse = interceptor.parse("com.zenvetia.jixiang.pay.response.PayCommandResponseBody", target, new AutowiredItem("com.zenvetia.jixiang.pay.response.PayCommandResponseBody", "payCommandResponseBody", 0, "", "com.zenvetia.jixiang.pay.PrepaymentDiscountCouponActivity", "payCommandResponseBody", false, "创建订金请求参"));
      if (payCommandResponse != null) {
        // A null result skips the assignment, so payCommandResponse keeps its previous value,
        // which may itself be null.
        target.payCommandResponse = payCommandResponse;
      }
      java.lang.String command = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "command", 0, "", "com.zenvetia.jixiang.pay.PrepaymentDiscountCouponActivity", "commandStr", false, "口令"));
      if (command != null) {
        // The value read under the command key is stored in payCommandNo.
        target.payCommandNo = command;
      }
    }
  }
}
