/*
 * Sets a StudyActivity's courseItem from the CourseItem that TheRouter's registered parsers
 * resolve, keeping the last non-null one.
 */
package com.zenvetia.jixiang.study;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.learn.api.CourseItem;
import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class StudyActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(StudyActivity target) {
    // With an empty parser list the loop does nothing and courseItem is left untouched.
    for (AutowiredParser interceptor : TheRouter.getParserList()) {
      CourseItem courseItem = interceptor.parse("com.zenvetia.jixiang.learn.api.CourseItem", target, new AutowiredItem("com.zenvetia.jixiang.learn.api.CourseItem", "courseBody", 0, "", "com.zenvetia.jixiang.study.StudyActivity", "mCourseBody", false, "课程实体"));
      if (courseItem != null) {
        // A null from a parser never clears a value set by an earlier parser.
        target.courseItem = courseItem;
      }
    }
  }
}
