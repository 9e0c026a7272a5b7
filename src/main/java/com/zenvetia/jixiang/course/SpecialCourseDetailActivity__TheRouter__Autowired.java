/*
 * Copies the "adId" and "title" routing parameters into a SpecialCourseDetailActivity, storing
 * title in pageTitle. It asks each AutowiredParser from TheRouter in turn.
 */
package com.zenvetia.jixiang.course;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class SpecialCourseDetailActivity__TheRouter__Autowired {

    public static final String TAG = "Created by alex_dev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(SpecialCourseDetailActivity target) {
        for (AutowiredParser it : TheRouter.getParserList()) {
            String adId = (String) it.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "adId", 0, "", "com.zenvetia.jixiang.course.SpecialCourseDetailActivity", "adId", false, "广告ID"));
            // A null result leaves the field unchanged, so a later parser overwrites only with a
            // real value and an absent parameter keeps the activity's default.
            if (adId != null) {
                target.adId = adId;
            }
            String title = (String) it.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "title", 0, "", "com.zenvetia.jixiang.course.SpecialCourseDetailActivity", "title", false, "标题"));
            if (title != null) {
                target.pageTitle = title;
            }
        }
    }

}
