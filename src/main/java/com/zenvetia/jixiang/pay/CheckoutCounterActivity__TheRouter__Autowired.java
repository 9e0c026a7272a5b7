/*
 * Fills a CheckoutCounterActivity's isSaas, orderNo and tenantId fields from values that each of
 * TheRouter's registered parsers reads for the activity.
 */
package com.zenvetia.jixiang.pay;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class CheckoutCounterActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(CheckoutCounterActivity target) {
    // Every parser is asked for every key, and a non-null result overwrites the field, so with two
    // parsers returning "A" and then "B" for depositNo, orderNo ends as "B".
    for (AutowiredParser interceptor : TheRouter.getParserList()) {
      java.lang.Boolean isSaas = interceptor.parse("java.lang.Boolean", target, new AutowiredItem("java.lang.Boolean", "isSaas", 0, "", "com.zenvetia.jixiang.pay.CheckoutCounterActivity", "isSaas", false, "来源"));
      if (isSaas != null) {
        target.isSaas = isSaas;
      }
      java.lang.String depositNo = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "depositNo", 0, "", "com.zenvetia.jixiang.pay.CheckoutCounterActivity", "depositNo", false, "订单编号"));
      if (depositNo != null) {
        // The value read under the depositNo key is stored in orderNo.
        target.orderNo = depositNo;
      }
      // The item declares the primitive type long, while the result is received as a Long and
      // assigned only when non-null.
      java.lang.Long tenantId = interceptor.parse("long", target, new AutowiredItem("long", "tenantId", 0, "", "com.zenvetia.jixiang.pay.CheckoutCounterActivity", "tenantId", false, "No desc."));
      if (tenantId != null) {
        target.tenantId = tenantId;
      }
    }
  }
}
