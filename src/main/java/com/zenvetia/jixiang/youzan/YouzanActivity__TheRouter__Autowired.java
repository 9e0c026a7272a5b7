package com.zenvetia.jixiang.youzan;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class YouzanActivity__TheRouter__Autowired {
    public static final String TAG = "Created by example-dev, and APT Version is 1.1.2.";

    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject( YouzanActivity target) {
        // Each parser in TheRouter.getParserList() is tried. A null keeps goodsUrl as it was, and a later
        // non-null value replaces an earlier one.
        for (AutowiredParser parser : TheRouter.getParserList()) {
            Object url =parser.parse("java.lang.String",target,new AutowiredItem("java.lang.String", "url", 0, "", "com.zenvetia.jixiang.youzan.YouzanActivity", "url", false, "有赞商品详情页地址"));
            if (url != null) {
               target.goodsUrl = (String) url;
            }
        }
    }
}
