/*
 * Copies a PayCommandResponseBody and a command string into an OrderDetailActivity by asking each
 * parser TheRouter registers for them and keeping the non-null results.
 */
package com.zenvetia.jixiang.pay;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.pay.response.PayCommandResponseBody;
import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class OrderDetailActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(OrderDetailActivity target) {
    // When no parser returns a value, the field keeps whatever it held before this call.
    for (AutowiredParser interceptor : TheRouter.getParserList()) {
      PayCommandResponseBody payCommand = interceptor.parse("com.zenvetia.jixiang.pay.response.PayCommandResponseBody", target, new AutowiredItem("com.zenvetia.jixiang.pay.response.PayCommandResponseBody", "payCommandResponseBody", 0, "", "com.zenvetia.jixiang.pay.OrderDetailActivity", "payCommandResponseBody", false, "创建订单请求参"));
      if (payCommand != null) {
        // AgreementClickListener only sends a deposit order when this field is non-null.
        target.payCommand = payCommand;
      }
      java.lang.String command = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "command", 0, "", "com.zenvetia.jixiang.pay.OrderDetailActivity", "commandStr", false, "口令"));
      if (command != null) {
        // The command string is stored as orderNumber, which AgreementClickListener puts into the
        // order request.
        target.orderNumber = command;
      }
    }
  }
}
