/*
 * Holds a table of routes that map URL paths to activity class names in two forms: a JSON text
 * constant and a static method that passes the same kind of data to RouteMapKt.addRouteItem as
 * RouteItem objects. The class has only static members and keeps no state of its own. Nothing in
 * this file calls addRoute, so the routes reach RouteMapKt only once other code invokes it.
 * Because addRoute has no guard, a second call repeats all 29 addRouteItem calls, and how repeated
 * paths are handled depends on addRouteItem.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;

import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__160465771 {
    /**
     * A public constant string, set once at class load; no code shown here reads it.
     */
    public static final String TAG = "Created by jdoe, and APT Version is 1.1.2.";
    /**
     * A JSON array of 29 objects, each with the keys path, className, action, description and
     * params, in that order. Every action is an empty string and every params is an empty object,
     * so the only fields that vary are path, className and description. Five entries have an empty
     * description. This file never parses the string, so changing it does not change what addRoute
     * registers.
     */
    public static final String ROUTERMAP = "[{\"path\":\"http://sunland.com/jixiang/youzan_goods\",\"className\":\"com.sunland.jixiang.youzan.YouzanActivity\",\"action\":\"\",\"description\":\"有赞商品页\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/webview\",\"className\":\"com.sunland.jixiang.web.WebViewActivity\",\"action\":\"\",\"description\":\"WebView展示\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/pdf_preview\",\"className\":\"com.sunland.jixiang.utils.PdfPreviewActivity\",\"action\":\"\",\"description\":\"PDF文件预览页\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/user_setting\",\"className\":\"com.sunland.jixiang.user.UserSettingActivity\",\"action\":\"\",\"description\":\"账号设置\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/user_modify_data\",\"className\":\"com.sunland.jixiang.user.UserModifyDataActivity\",\"action\":\"\",\"description\":\"个人资料\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/user_cancellation_account\",\"className\":\"com.sunland.jixiang.user.UserCancellationAccountActivity\",\"action\":\"\",\"description\":\"注销账号\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/update\",\"className\":\"com.sunland.jixiang.update.ApkUpdateActivity\",\"action\":\"\",\"description\":\"版本更新\",\"params\":{}},{\"path\":\"http://sunland.com/studyVideoGeneration\",\"className\":\"com.sunland.jixiang.study.StudyVideoGenerationActivity\",\"action\":\"\",\"description\":\"点播生成中\",\"params\":{}},{\"path\":\"http://sunland.com/studyCourseStatus\",\"className\":\"com.sunland.jixiang.study.StudyCourseStatusActivity\",\"action\":\"\",\"description\":\"课程详情页状态\",\"params\":{}},{\"path\":\"http://sunland.com/StudyActivity\",\"className\":\"com.sunland.jixiang.study.StudyActivity\",\"action\":\"\",\"description\":\"课程详情页\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/pay_prepayment_discount_coupon\",\"className\":\"com.sunland.jixiang.pay.PrepaymentDiscountCouponActivity\",\"action\":\"\",\"description\":\"订金折扣支付\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/pay_result\",\"className\":\"com.sunland.jixiang.pay.PaymentResultActivity\",\"action\":\"\",\"description\":\"支付结果页\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/pay_order_detail\",\"className\":\"com.sunland.jixiang.pay.OrderDetailActivity\",\"action\":\"\",\"description\":\"订单详情\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/pay_checkout_counter\",\"className\":\"com.sunland.jixiang.pay.CheckoutCounterActivity\",\"action\":\"\",\"description\":\"收银台\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/user_refund_prepayment\",\"className\":\"com.sunland.jixiang.mine.MyRefundPrepaymentActivity\",\"action\":\"\",\"description\":\"退款-订金-填写银行卡信息\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/user_prepayment\",\"className\":\"com.sunland.jixiang.mine.MyPrepaymentListActivity\",\"action\":\"\",\"description\":\"我的订金\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/user_prepayment_detail\",\"className\":\"com.sunland.jixiang.mine.MyPrepaymentDetailActivity\",\"action\":\"\",\"description\":\"订金详情\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/user_order\",\"className\":\"com.sunland.jixiang.mine.MyOrderListActivity\",\"action\":\"\",\"description\":\"我的订单\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/about_us\",\"className\":\"com.sunland.jixiang.mine.AboutUsActivity\",\"action\":\"\",\"description\":\"关于我们\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/login_we_chat\",\"className\":\"com.sunland.jixiang.login.LoginWeChatActivity\",\"action\":\"\",\"description\":\"微信登录页\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/loginMobileNumber\",\"className\":\"com.sunland.jixiang.login.LoginMobileNumberActivity\",\"action\":\"\",\"description\":\"手机号登录页\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/login_bind_we_chat\",\"className\":\"com.sunland.jixiang.login.LoginBindWeChatActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/login_change_mobile\",\"className\":\"com.sunland.jixiang.login.ChangeMobileActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/course_choose_course_space\",\"className\":\"com.sunland.jixiang.learn.ChooseCourseSpaceActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"http://sunland.com/videoDownloadPlayActivity\",\"className\":\"com.sunland.jixiang.download.VideoDownloadPlayActivity\",\"action\":\"\",\"description\":\"视频下载-播放\",\"params\":{}},{\"path\":\"http://sunland.com/videoDownload\",\"className\":\"com.sunland.jixiang.download.VideoDownloadActivity\",\"action\":\"\",\"description\":\"视频下载\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/course_special_detail\",\"className\":\"com.sunland.jixiang.course.SpecialCourseDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/course_image_page_list\",\"className\":\"com.sunland.jixiang.course.CourseImagePageListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"http://sunland.com/jixiang/main\",\"className\":\"com.sunland.jixiang.MainActivity\",\"action\":\"\",\"description\":\"主界面\",\"params\":{}}]";
    /**
     * Keeps the version figure as its own constant, the same figure that also appears inside the
     * text of TAG.
     */
    public static final String THEROUTER_APT_VERSION = "1.1.2";
    /**
     * Builds one RouteItem per route and passes each to RouteMapKt.addRouteItem, in the order written. There are 29
     * calls, one for each ROUTERMAP entry. RouteItem's arguments are the path, the activity's
     * fully qualified class name, an empty action string and the description.
     */
    public static void addRoute() {
        // Each line builds a RouteItem with four strings and hands it straight to addRouteItem.
        // The third argument is always the empty action. For example, this call pairs the path
        // ending in /jixiang/youzan_goods with the YouzanActivity class name.
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/youzan_goods", "com.zenvetia.jixiang.youzan.YouzanActivity", "", "有赞商品页"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/webview", "com.zenvetia.jixiang.web.WebViewActivity", "", "WebView展示"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/pdf_preview", "com.zenvetia.jixiang.utils.PdfPreviewActivity", "", "PDF文件预览页"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/user_setting", "com.zenvetia.jixiang.user.UserSettingActivity", "", "账号设置"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/user_modify_data", "com.zenvetia.jixiang.user.UserModifyDataActivity", "", "个人资料"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/user_cancellation_account", "com.zenvetia.jixiang.user.UserCancellationAccountActivity", "", "注销账号"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/update", "com.zenvetia.jixiang.update.ApkUpdateActivity", "", "版本更新"));
        // This path and the next two sit directly under the host, with no /jixiang/ segment, and
        // use camelCase or a capitalized segment. They are passed unchanged, so a caller building
        // a path must use exactly this spelling and depth.
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/studyVideoGeneration", "com.zenvetia.jixiang.study.StudyVideoGenerationActivity", "", "点播生成中"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/studyCourseStatus", "com.zenvetia.jixiang.study.StudyCourseStatusActivity", "", "课程详情页状态"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/StudyActivity", "com.zenvetia.jixiang.study.StudyActivity", "", "课程详情页"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/pay_prepayment_discount_coupon", "com.zenvetia.jixiang.pay.PrepaymentDiscountCouponActivity", "", "订金折扣支付"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/pay_result", "com.zenvetia.jixiang.pay.PaymentResultActivity", "", "支付结果页"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/pay_order_detail", "com.zenvetia.jixiang.pay.OrderDetailActivity", "", "订单详情"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/pay_checkout_counter", "com.zenvetia.jixiang.pay.CheckoutCounterActivity", "", "收银台"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/user_refund_prepayment", "com.zenvetia.jixiang.mine.MyRefundPrepaymentActivity", "", "退款-订金-填写银行卡信息"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/user_prepayment", "com.zenvetia.jixiang.mine.MyPrepaymentListActivity", "", "我的订金"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/user_prepayment_detail", "com.zenvetia.jixiang.mine.MyPrepaymentDetailActivity", "", "订金详情"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/user_order", "com.zenvetia.jixiang.mine.MyOrderListActivity", "", "我的订单"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/about_us", "com.zenvetia.jixiang.mine.AboutUsActivity", "", "关于我们"));
        // These two login routes carry a description, while the next two pass an empty string,
        // which RouteItem receives as "" rather than null.
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/login_we_chat", "com.zenvetia.jixiang.login.LoginWeChatActivity", "", "微信登录页"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/loginMobileNumber", "com.zenvetia.jixiang.login.LoginMobileNumberActivity", "", "手机号登录页"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/login_bind_we_chat", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/login_change_mobile", "com.zenvetia.jixiang.login.ChangeMobileActivity", "", ""));
        // The path's last segment and the class name's last segment do not share the same words
        // here. Route lookups go by the path string, so renaming either one means editing this
        // call directly.
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/course_choose_course_space", "com.zenvetia.jixiang.learn.ChooseMivoDorActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/videoDownloadPlayActivity", "com.zenvetia.jixiang.download.VideoDownloadPlayActivity", "", "视频下载-播放"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/videoDownload", "com.zenvetia.jixiang.download.VideoDownloadActivity", "", "视频下载"));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/course_special_detail", "com.zenvetia.jixiang.course.SpecialCourseDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/course_image_page_list", "com.zenvetia.jixiang.course.CourseImagePageListActivity", "", ""));
        // The final call registers the main screen's class, which sits directly in the top package
        // rather than a subpackage. Adding a route means adding one more call of the same shape
        // anywhere in this method. ROUTERMAP is a separate string and does not change along with
        // it.
        RouteMapKt.addRouteItem(new RouteItem("http://zenvetia.com/jixiang/main", "com.zenvetia.jixiang.MainActivity", "", "主界面"));
    }
}
