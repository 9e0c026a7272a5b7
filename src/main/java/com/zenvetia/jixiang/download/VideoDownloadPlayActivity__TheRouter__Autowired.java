package com.zenvetia.jixiang.download;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

@Keep
public class VideoDownloadPlayActivity__TheRouter__Autowired {
    public static final String TAG = "Created by exampledev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    /**
     * Each interceptor in TheRouter.a is asked in turn. A null answer leaves fileId unchanged, and
     * a later non-null answer overwrites an earlier one.
     */
    public static void autowiredInject(com.zenvetia.jixiang.download.VideoDownloadPlayActivity bindTarget) {
        for (routing.RouteInterceptor interceptor : TheRouter.a) {
            java.lang.String fileId = (java.lang.String) interceptor.inject("java.lang.String", bindTarget, new autowired.AutowiredRequest("java.lang.String", "field", "com.zenvetia.jixiang.download.VideoDownloadPlayActivity", "field", "文件ID"));
            if (fileId != null) {
                bindTarget.fileId = fileId;
            }
        }
    }
}
