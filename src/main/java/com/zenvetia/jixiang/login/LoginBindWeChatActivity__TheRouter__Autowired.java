/*
 * Copies six router parameters into LoginBindWeChatActivity fields by asking each parser in
 * TheRouter.getParserList() for every item. A non-null answer replaces the field and a null answer
 * leaves it unchanged. When several parsers answer, the last one in the list wins. Three keys
 * differ from their fields: eventSourceValue fills entrySource, headImgUrl fills avatarUrl, and
 * pageTitle fills bindTitle.
 */
package com.zenvetia.jixiang.login;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class LoginBindWeChatActivity__TheRouter__Autowired {
    public static final String TAG = "Created by exampledev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(com.zenvetia.jixiang.login.LoginBindWeChatActivity bindTarget) {
        for (AutowiredParser interceptor : TheRouter.getParserList()) {
            // Requested with type java.lang.Boolean; the result is assigned only when a parser
            // returns a value.
            java.lang.Boolean needMobile = (java.lang.Boolean) interceptor.parse("java.lang.Boolean", bindTarget, new AutowiredItem("java.lang.Boolean", "needMobile", 0, "", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "needMobile", false, "No desc."));
            if (needMobile != null) {
                bindTarget.needMobile = needMobile;
            }
            java.lang.String entrySource = (java.lang.String) interceptor.parse("java.lang.String", bindTarget, new AutowiredItem("java.lang.String", "eventSourceValue", 0, "", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "eventSourceValue", false, "No desc."));
            if (entrySource != null) {
                bindTarget.entrySource = entrySource;
            }
            // The headImgUrl key is stored in the avatarUrl field.
            java.lang.String headImgUrl = (java.lang.String) interceptor.parse("java.lang.String", bindTarget, new AutowiredItem("java.lang.String", "headImgUrl", 0, "", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "headImgUrl", false, "头像"));
            if (headImgUrl != null) {
                bindTarget.avatarUrl = headImgUrl;
            }
            java.lang.String nickname = (java.lang.String) interceptor.parse("java.lang.String", bindTarget, new AutowiredItem("java.lang.String", "nickName", 0, "", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "nickName", false, "名称"));
            if (nickname != null) {
                bindTarget.nickName = nickname;
            }
            // The pageTitle key is stored in the bindTitle field.
            java.lang.String bindTitle = (java.lang.String) interceptor.parse("java.lang.String", bindTarget, new AutowiredItem("java.lang.String", "pageTitle", 0, "", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "pageTitle", false, "No desc."));
            if (bindTitle != null) {
                bindTarget.bindTitle = bindTitle;
            }
            java.lang.String unionId = (java.lang.String) interceptor.parse("java.lang.String", bindTarget, new AutowiredItem("java.lang.String", "unionId", 0, "", "com.zenvetia.jixiang.login.LoginBindWeChatActivity", "unionId", false, "No desc."));
            if (unionId != null) {
                bindTarget.unionId = unionId;
            }
        }
    }
}
