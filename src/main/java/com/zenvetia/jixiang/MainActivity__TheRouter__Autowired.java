package com.zenvetia.jixiang;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.course.CommandCourseRouterBody;
import com.zenvetia.jixiang.pay.CommandPayRouterBody;
import com.therouter.TheRouter;

import autowire.AutowiredRequest;
import router.RouteInterceptor;

@Keep
public class MainActivity__TheRouter__Autowired {

    public static final String TAG = "Created by alex_dev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    /**
     * Every interceptor is asked for each field. A later interceptor's non-null value overwrites
     * an earlier one, and null keeps whatever the field already holds.
     */
    public static void autowiredInject(MainActivity target) {
        for (RouteInterceptor it : TheRouter.a) {
            CommandCourseRouterBody courseRouterBody = (CommandCourseRouterBody) it.autowire("com.zenvetia.jixiang.course.CommandCourseRouterBody", target, new AutowiredRequest("com.zenvetia.jixiang.course.CommandCourseRouterBody", "courseRouterBody", "com.zenvetia.jixiang.MainActivity", "mCourseRouterBody", "课程路由参数"));
            if (courseRouterBody != null) {
                target.mCourseRouterBody = courseRouterBody;
            }
            CommandPayRouterBody payRouterBody = (CommandPayRouterBody) it.autowire("com.zenvetia.jixiang.pay.CommandPayRouterBody", target, new AutowiredRequest("com.zenvetia.jixiang.pay.CommandPayRouterBody", "payRouterBody", "com.zenvetia.jixiang.MainActivity", "mPayRouterBody", "课程路由参数"));
            if (payRouterBody != null) {
                target.mPayRouterBody = payRouterBody;
            }
            // Only a non-null Boolean is assigned. A missing value leaves showNewUserCampaign at
            // its current state instead of forcing false.
            Boolean showNewUserCampaign = (Boolean) it.autowire("java.lang.Boolean", target, new AutowiredRequest("java.lang.Boolean", "showNewUserCampaign", "com.zenvetia.jixiang.MainActivity", "showNewUserCampaign", "请求新人福利活动"));
            if (showNewUserCampaign != null) {
                target.showNewUserCampaign = showNewUserCampaign;
            }
        }
    }

}
