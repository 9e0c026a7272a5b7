package com.zenvetia.jixiang.pay;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.pay.response.PayCommandResponseBody;
import com.therouter.TheRouter;

import autowired.AutowiredRequest;
import interceptor.RouteInterceptor;

@Keep
public class OrderDetailActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(OrderDetailActivity target) {
    for (RouteInterceptor interceptor : TheRouter.a) {
      PayCommandResponseBody payCommand = interceptor.parse("com.zenvetia.jixiang.pay.response.PayCommandResponseBody", target, new AutowiredRequest("com.zenvetia.jixiang.pay.response.PayCommandResponseBody","payCommandResponseBody","com.zenvetia.jixiang.pay.OrderDetailActivity","payCommandResponseBody","创建订单请求参"));
      if (payCommand != null) {
        // Key "payCommandResponseBody" fills payCommand. If payCommand stays null,
        // AgreementClickListener creates no order.
        target.payCommand = payCommand;
      }
      java.lang.String command = interceptor.parse("java.lang.String", target, new AutowiredRequest("java.lang.String","command","com.zenvetia.jixiang.pay.OrderDetailActivity","commandStr","口令"));
      if (command != null) {
        // Key "command" fills orderNumber, which is later the first argument of
        // CreateOrderByLinkRequestBody.
        target.orderNumber = command;
      }
    }
  }
}
