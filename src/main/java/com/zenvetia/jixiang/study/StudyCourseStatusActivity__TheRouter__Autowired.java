/*
 * Fills a StudyCourseStatusActivity's todayLesson, playTenantId and pageTitleText from values read
 * by each of TheRouter's registered parsers; a field is written only when a parser returns
 * non-null, so the last non-null result wins.
 */
package com.zenvetia.jixiang.study;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.study.response.TodayLesson;
import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class StudyCourseStatusActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(StudyCourseStatusActivity target) {
    // All four lookups are repeated for each parser in list order.
    for (AutowiredParser interceptor : TheRouter.getParserList()) {
      TodayLesson todayLesson = interceptor.parse("com.zenvetia.jixiang.study.response.TodayLesson", target, new AutowiredItem("com.zenvetia.jixiang.study.response.TodayLesson", "anyObject", 0, "", "com.zenvetia.jixiang.study.StudyCourseStatusActivity", "anyObject", false, "传实体"));
      if (todayLesson != null) {
        // A missing todayLesson leaves the field at its prior value, possibly null.
        target.todayLesson = todayLesson;
      }
      // the course status is parsed but not stored
      interceptor.parse("java.lang.Integer", target, new AutowiredItem("java.lang.Integer", "courseStatus", 0, "", "com.zenvetia.jixiang.study.StudyCourseStatusActivity", "courseStatus", false, "状态码"));
      // The value is requested as a boxed Long, so an absent classId comes back as null and is
      // skipped.
      java.lang.Long classId = interceptor.parse("java.lang.Long", target, new AutowiredItem("java.lang.Long", "classId", 0, "", "com.zenvetia.jixiang.study.StudyCourseStatusActivity", "classId", false, "No desc."));
      if (classId != null) {
        // The value read under the classId key is stored in playTenantId.
        target.playTenantId = classId;
      }
      java.lang.String title = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "title", 0, "", "com.zenvetia.jixiang.study.StudyCourseStatusActivity", "title", false, "状态标题"));
      if (title != null) {
        // The title value is stored in pageTitleText; with two parsers returning "Done" and then
        // null, the text stays "Done".
        target.pageTitleText = title;
      }
    }
  }
}
