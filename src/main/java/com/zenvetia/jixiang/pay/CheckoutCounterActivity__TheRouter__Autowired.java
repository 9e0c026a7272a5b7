package com.zenvetia.jixiang.pay;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import autowired.AutowiredRequest;
import interceptor.RouteInterceptor;

@Keep
public class CheckoutCounterActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(CheckoutCounterActivity target) {
    // A later interceptor overwrites an earlier non-null result, and a null result keeps the
    // field's current value.
    for (RouteInterceptor interceptor : TheRouter.a) {
      java.lang.Boolean isSaas = interceptor.parse("java.lang.Boolean", target, new AutowiredRequest("java.lang.Boolean","isSaas","com.zenvetia.jixiang.pay.CheckoutCounterActivity","isSaas","来源"));
      if (isSaas != null) {
        target.isSaas = isSaas;
      }
      java.lang.String depositNo = interceptor.parse("java.lang.String", target, new AutowiredRequest("java.lang.String","depositNo","com.zenvetia.jixiang.pay.CheckoutCounterActivity","depositNo","订单编号"));
      if (depositNo != null) {
        // The key is "depositNo" but the field filled is orderNo.
        target.orderNo = depositNo;
      }
      java.lang.Long tenantId = interceptor.parse("long", target, new AutowiredRequest("long","tenantId","com.zenvetia.jixiang.pay.CheckoutCounterActivity","tenantId","No desc."));
      if (tenantId != null) {
        target.tenantId = tenantId;
      }
    }
  }
}
