/*
 * Copies routing parameters into a MainActivity. For each AutowiredParser that TheRouter supplies,
 * it asks for the course and pay router bodies and the new-user campaign flag, and it assigns each
 * value that comes back non-null.
 */
package com.zenvetia.jixiang;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.course.CommandCourseRouterBody;
import com.zenvetia.jixiang.pay.CommandPayRouterBody;
import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MainActivity__TheRouter__Autowired {

    public static final String TAG = "Created by alex_dev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    /**
     * Parsers are tried in list order, and a later non-null result overwrites an earlier one. If
     * two parsers both return showNewUserCampaign, the second value is kept; if every parser
     * returns null, the field keeps its prior value.
     */
    public static void autowiredInject(MainActivity target) {
        for (AutowiredParser it : TheRouter.getParserList()) {
            CommandCourseRouterBody courseRouterBody = (CommandCourseRouterBody) it.parse("com.zenvetia.jixiang.course.CommandCourseRouterBody", target, new AutowiredItem("com.zenvetia.jixiang.course.CommandCourseRouterBody", "courseRouterBody", 0, "", "com.zenvetia.jixiang.MainActivity", "mCourseRouterBody", false, "课程路由参数"));
            if (courseRouterBody != null) {
                target.courseRouterCommand = courseRouterBody;
            }
            CommandPayRouterBody payRouterBody = (CommandPayRouterBody) it.parse("com.zenvetia.jixiang.pay.CommandPayRouterBody", target, new AutowiredItem("com.zenvetia.jixiang.pay.CommandPayRouterBody", "payRouterBody", 0, "", "com.zenvetia.jixiang.MainActivity", "mPayRouterBody", false, "课程路由参数"));
            if (payRouterBody != null) {
                target.payRouterCommand = payRouterBody;
            }
            // The value is parsed as a boxed Boolean, and the null check keeps an absent parameter
            // from being assigned to the target.
            Boolean showNewUserCampaign = (Boolean) it.parse("java.lang.Boolean", target, new AutowiredItem("java.lang.Boolean", "showNewUserCampaign", 0, "", "com.zenvetia.jixiang.MainActivity", "showNewUserCampaign", false, "请求新人福利活动"));
            if (showNewUserCampaign != null) {
                target.showNewUserCampaign = showNewUserCampaign;
            }
        }
    }

}
