/*
 * Fills the courseRecords field of a CourseImagePageListActivity from the "teacherImages" routing
 * parameter. It asks each AutowiredParser from TheRouter to parse that parameter as an ArrayList
 * of CourseRecord.
 */
package com.zenvetia.jixiang.course;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.Iterator;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class CourseImagePageListActivity__TheRouter__Autowired {

    public static final String TAG = "Created by alex_dev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(CourseImagePageListActivity target) {
        Iterator iterator = TheRouter.getParserList().iterator();

        while(iterator.hasNext()) {
            AutowiredParser it = (AutowiredParser)iterator.next();
            // The cast to a raw ArrayList does not check element types, so a wrong element shows
            // up only when it is read as a CourseRecord.
            ArrayList teacherImages = (ArrayList)it.parse("java.util.ArrayList<com.zenvetia.jixiang.course.api.CourseRecord>", target, new AutowiredItem("java.util.ArrayList<com.zenvetia.jixiang.course.api.CourseRecord>", "teacherImages", 0, "", "com.zenvetia.jixiang.course.CourseImagePageListActivity", "teacherImages", false, "名师好课图片列表"));
            // If every parser returns null, courseRecords keeps its prior value; if several
            // parsers return lists, the last one wins.
            if (teacherImages != null) {
                target.courseRecords = teacherImages;
            }
        }

    }
}
