package com.zenvetia.jixiang.pay;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import autowired.AutowiredRequest;
import interceptor.RouteInterceptor;

@Keep
public class PaymentResultActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(PaymentResultActivity target) {
    // All three keys match their field names. Each field changes only on a non-null result, so an
    // absent key keeps the prior value and the last interceptor to return a value wins.
    for (RouteInterceptor interceptor : TheRouter.a) {
      java.lang.Boolean isSuccess = interceptor.parse("java.lang.Boolean", target, new AutowiredRequest("java.lang.Boolean","isSuccess","com.zenvetia.jixiang.pay.PaymentResultActivity","isSuccess","No desc."));
      if (isSuccess != null) {
        target.isSuccess = isSuccess;
      }
      java.lang.String depositNo = interceptor.parse("java.lang.String", target, new AutowiredRequest("java.lang.String","depositNo","com.zenvetia.jixiang.pay.PaymentResultActivity","depositNo","No desc."));
      if (depositNo != null) {
        target.depositNo = depositNo;
      }
      java.lang.String payReason = interceptor.parse("java.lang.String", target, new AutowiredRequest("java.lang.String","payReason","com.zenvetia.jixiang.pay.PaymentResultActivity","payReason","No desc."));
      if (payReason != null) {
        target.payReason = payReason;
      }
    }
  }
}
