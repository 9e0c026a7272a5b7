package com.zenvetia.jixiang.youzan;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import autowired.AutowiredRequest;
import router.RouteInterceptor;

@Keep
public class YouzanActivity__TheRouter__Autowired {
    public static final String TAG = "Created by example-dev, and APT Version is 1.1.2.";

    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject( YouzanActivity target) {
        // Each parser in TheRouter.a is tried. A null keeps goodsUrl as it was, and a later
        // non-null value replaces an earlier one.
        for (RouteInterceptor parser : TheRouter.a) {
            Object url =parser.parse("java.lang.String",target,new AutowiredRequest("java.lang.String","url","com.zenvetia.jixiang.youzan.YouzanActivity","url","有赞商品详情页地址"));
            if (url != null) {
               target.goodsUrl = (String) url;
            }
        }
    }
}
