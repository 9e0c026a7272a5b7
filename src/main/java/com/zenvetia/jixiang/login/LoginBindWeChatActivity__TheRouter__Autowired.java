package com.zenvetia.jixiang.login;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

@Keep
public class LoginBindWeChatActivity__TheRouter__Autowired {
    public static final String TAG = "Created by exampledev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    /**
     * All six keys are asked of every interceptor in order. A later non-null value overwrites an
     * earlier one, and null leaves the field untouched.
     */
    public static void autowiredInject(com.zenvetia.jixiang.login.LoginBindWeChatActivity bindTarget) {
        for (routing.RouteInterceptor interceptor : TheRouter.a) {
            java.lang.Boolean needMobile = (java.lang.Boolean) interceptor.inject("java.lang.Boolean", bindTarget, new autowired.AutowiredRequest("java.lang.Boolean", "needMobile", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "needMobile", "No desc."));
            if (needMobile != null) {
                bindTarget.needMobile = needMobile;
            }
            // Key "eventSourceValue" fills entrySource. Renaming the field must keep this key.
            java.lang.String entrySource = (java.lang.String) interceptor.inject("java.lang.String", bindTarget, new autowired.AutowiredRequest("java.lang.String", "eventSourceValue", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "eventSourceValue", "No desc."));
            if (entrySource != null) {
                bindTarget.entrySource = entrySource;
            }
            // Key "headImgUrl" fills avatarUrl.
            java.lang.String headImgUrl = (java.lang.String) interceptor.inject("java.lang.String", bindTarget, new autowired.AutowiredRequest("java.lang.String", "headImgUrl", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "headImgUrl", "头像"));
            if (headImgUrl != null) {
                bindTarget.avatarUrl = headImgUrl;
            }
            java.lang.String nickname = (java.lang.String) interceptor.inject("java.lang.String", bindTarget, new autowired.AutowiredRequest("java.lang.String", "nickName", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "nickName", "名称"));
            if (nickname != null) {
                bindTarget.nickname = nickname;
            }
            // Key "pageTitle" fills bindTitle.
            java.lang.String bindTitle = (java.lang.String) interceptor.inject("java.lang.String", bindTarget, new autowired.AutowiredRequest("java.lang.String", "pageTitle", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "pageTitle", "No desc."));
            if (bindTitle != null) {
                bindTarget.bindTitle = bindTitle;
            }
            java.lang.String unionId = (java.lang.String) interceptor.inject("java.lang.String", bindTarget, new autowired.AutowiredRequest("java.lang.String", "unionId", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "unionId", "No desc."));
            if (unionId != null) {
                bindTarget.unionId = unionId;
            }
        }
    }
}
