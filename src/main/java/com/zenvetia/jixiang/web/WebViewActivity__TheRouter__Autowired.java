/*
 * Copies routing parameters into a WebViewActivity. autowiredInject walks TheRouter's registered
 * parsers and asks each one for seven values, naming each by its declared type and by a string
 * key. Each non-null answer is stored in a field of the target. Keys do not always match field
 * names: isShowCloseBt sets forceTitleBar, and loadUrl sets initialUrl. A field that no parser
 * fills keeps the value it had before the call.
 */
package com.zenvetia.jixiang.web;

import androidx.annotation.Keep;

import com.zenvetia.jixiang.learn.api.CourseItem;
import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class WebViewActivity__TheRouter__Autowired {
    public static final String TAG = "Created by example-dev, and APT Version is 1.1.2.";

    public static final String THEROUTER_APT_VERSION = "1.1.2";

    /**
     * Every parser in TheRouter.getParserList() is asked for every value. A null result leaves that field
     * unchanged, and a non-null result overwrites it, so the last parser that answers wins.
     */
    public static void autowiredInject( WebViewActivity target) {
        for (AutowiredParser parser : TheRouter.getParserList()) {
            Object showCloseBt =parser.parse("boolean",target,new AutowiredItem("boolean", "isShowCloseBt", 0, "", "com.zenvetia.jixiang.web.WebViewActivity", "isShowCloseBt", false, "是否显示关闭按钮"));
            if (showCloseBt != null) {
               // This cast unboxes the result, so the parser must return a Boolean; any other type
               // throws ClassCastException, and the loop stops there.
               target.forceTitleBar = (boolean) showCloseBt;
            }

            Object returnToStudyOnBack =parser.parse("boolean",target,new AutowiredItem("boolean", "returnToStudyOnBack", 0, "", "com.zenvetia.jixiang.web.WebViewActivity", "returnToStudyOnBack", false, "返回时是否跳转课程列表"));
            if (returnToStudyOnBack != null) {
               target.returnToStudy = (boolean) returnToStudyOnBack;
            }

            // The type is passed as the fully qualified class name, and any non-null result must
            // be a CourseItem for the cast below to succeed.
            Object returnCourseBody =parser.parse("com.zenvetia.jixiang.learn.api.CourseItem",target,new AutowiredItem("com.zenvetia.jixiang.learn.api.CourseItem", "returnCourseBody", 0, "", "com.zenvetia.jixiang.web.WebViewActivity", "returnCourseBody", false, "返回课程列表参数"));
            if (returnCourseBody != null) {
               target.courseItem = (CourseItem) returnCourseBody;
            }

            // This value is requested as the boxed java.lang.Boolean type rather than the
            // primitive boolean used above.
            Object visibleWatermark =parser.parse("java.lang.Boolean",target,new AutowiredItem("java.lang.Boolean", "isVisibleWatermark", 0, "", "com.zenvetia.jixiang.web.WebViewActivity", "isVisibleWatermark", false, "是否显示水印"));
            if (visibleWatermark != null) {
               target.showWatermark = (Boolean) visibleWatermark;
            }

            Object requestAgreement =parser.parse("java.lang.Boolean",target,new AutowiredItem("java.lang.Boolean", "requestAgreement", 0, "", "com.zenvetia.jixiang.web.WebViewActivity", "isRequestAgreement", false, "是否需要获取用户协议"));
            if (requestAgreement != null) {
               target.needAgreement = (Boolean) requestAgreement;
            }

            Object loadTitle =parser.parse("java.lang.String",target,new AutowiredItem("java.lang.String", "loadTitle", 0, "", "com.zenvetia.jixiang.web.WebViewActivity", "loadTitle", false, "加载标题"));
            if (loadTitle != null) {
               // This is a plain String cast, so a non-String answer from a parser throws instead
               // of being skipped.
               target._pageTitle = (String) loadTitle;
            }

            Object loadUrl =parser.parse("java.lang.String",target,new AutowiredItem("java.lang.String", "loadUrl", 0, "", "com.zenvetia.jixiang.web.WebViewActivity", "loadUrl", false, "加载地址"));
            if (loadUrl != null) {
               target.initialUrl = (String) loadUrl;
            }
        }
    }
}
