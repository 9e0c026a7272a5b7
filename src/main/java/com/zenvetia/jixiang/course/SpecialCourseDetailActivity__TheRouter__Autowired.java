package com.zenvetia.jixiang.course;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import autowire.AutowiredRequest;
import router.RouteInterceptor;

@Keep
public class SpecialCourseDetailActivity__TheRouter__Autowired {

    public static final String TAG = "Created by alex_dev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    /**
     * adId and title are resolved independently. A null from an interceptor keeps the field's
     * existing value.
     */
    public static void autowiredInject(SpecialCourseDetailActivity target) {
        for (RouteInterceptor it : TheRouter.a) {
            String adId = (String) it.autowire("java.lang.String", target, new AutowiredRequest("java.lang.String", "adId", "com.zenvetia.jixiang.course.SpecialCourseDetailActivity", "adId", "广告ID"));
            if (adId != null) {
                target.adId = adId;
            }
            String title = (String) it.autowire("java.lang.String", target, new AutowiredRequest("java.lang.String", "title", "com.zenvetia.jixiang.course.SpecialCourseDetailActivity", "title", "标题"));
            if (title != null) {
                target.title = title;
            }
        }
    }

}
