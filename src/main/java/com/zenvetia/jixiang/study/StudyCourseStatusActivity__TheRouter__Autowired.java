package com.zenvetia.jixiang.study;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.study.response.TodayLesson;
import com.therouter.TheRouter;

import autowired.AutowiredRequest;
import interceptor.RouteInterceptor;

@Keep
public class StudyCourseStatusActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(StudyCourseStatusActivity target) {
    for (RouteInterceptor interceptor : TheRouter.a) {
      TodayLesson todayLesson = interceptor.parse("com.zenvetia.jixiang.study.response.TodayLesson", target, new AutowiredRequest("com.zenvetia.jixiang.study.response.TodayLesson","anyObject","com.zenvetia.jixiang.study.StudyCourseStatusActivity","anyObject","传实体"));
      if (todayLesson != null) {
        // Key "anyObject" fills todayLesson. Every field here changes only on a non-null result,
        // so a later interceptor overrides an earlier one.
        target.todayLesson = todayLesson;
      }
      // the course status is parsed but not stored
      interceptor.parse("java.lang.Integer", target, new AutowiredRequest("java.lang.Integer","courseStatus","com.zenvetia.jixiang.study.StudyCourseStatusActivity","courseStatus","状态码"));
      java.lang.Long classId = interceptor.parse("java.lang.Long", target, new AutowiredRequest("java.lang.Long","classId","com.zenvetia.jixiang.study.StudyCourseStatusActivity","classId","No desc."));
      if (classId != null) {
        target.classId = classId;
      }
      java.lang.String title = interceptor.parse("java.lang.String", target, new AutowiredRequest("java.lang.String","title","com.zenvetia.jixiang.study.StudyCourseStatusActivity","title","状态标题"));
      if (title != null) {
        // The "title" key holds the status title.
        target.title = title;
      }
    }
  }
}
