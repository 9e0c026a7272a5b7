package com.zenvetia.jixiang.study;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.learn.api.CourseItem;
import com.therouter.TheRouter;

import autowired.AutowiredRequest;
import interceptor.RouteInterceptor;

@Keep
public class StudyActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(StudyActivity target) {
    for (RouteInterceptor interceptor : TheRouter.a) {
      CourseItem courseItem = interceptor.parse("com.zenvetia.jixiang.learn.api.CourseItem", target, new AutowiredRequest("com.zenvetia.jixiang.learn.api.CourseItem","courseBody","com.zenvetia.jixiang.study.StudyActivity","mCourseBody","课程实体"));
      if (courseItem != null) {
        // Key "courseBody" fills courseItem; a null result keeps its prior value.
        target.courseItem = courseItem;
      }
    }
  }
}
