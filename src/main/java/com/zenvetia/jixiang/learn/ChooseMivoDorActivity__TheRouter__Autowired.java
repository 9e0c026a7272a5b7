/*
 * Fills ChooseMivoDorActivity.mustSelectCourse from router parameters by asking each parser in
 * TheRouter.getParserList() for the boolean item keyed "isFirstShow".
 */
package com.zenvetia.jixiang.learn;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class ChooseMivoDorActivity__TheRouter__Autowired {
    public static final String TAG = "Created by exampledev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(com.zenvetia.jixiang.learn.ChooseMivoDorActivity bindTarget) {
        for (AutowiredParser interceptor : TheRouter.getParserList()) {
            // The key differs from the field name. A null answer keeps the current value, and a
            // later non-null answer overwrites an earlier one.
            java.lang.Boolean mustSelectCourse = (java.lang.Boolean) interceptor.parse("boolean", bindTarget, new AutowiredItem("boolean", "isFirstShow", 0, "", "com.zenvetia.jixiang.learn.ChooseMivoDorActivity", "isFirstShow", false, "No desc."));
            if (mustSelectCourse != null) {
                bindTarget.mustSelectCourse = mustSelectCourse;
            }
        }
    }
}
