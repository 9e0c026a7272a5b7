/*
 * Sets an ApkUpdateActivity's updateBody from the ApkUpdateResponseBody that TheRouter's
 * registered parsers supply, assigning only non-null results.
 */
package com.zenvetia.jixiang.update;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.update.response.ApkUpdateResponseBody;
import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class ApkUpdateActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(ApkUpdateActivity target) {
    // Each parser in turn may replace updateBody, so the last one to return non-null decides it.
    for (AutowiredParser interceptor : TheRouter.getParserList()) {
      ApkUpdateResponseBody updateBody = interceptor.parse("com.zenvetia.jixiang.update.response.ApkUpdateResponseBody", target, new AutowiredItem("com.zenvetia.jixiang.update.response.ApkUpdateResponseBody", "data", 0, "", "com.zenvetia.jixiang.update.ApkUpdateActivity", "updateData", false, "更新提示内容"));
      if (updateBody != null) {
        // If no parser returns a body, updateBody keeps its earlier value, which may be null.
        target.updateBody = updateBody;
      }
    }
  }
}
