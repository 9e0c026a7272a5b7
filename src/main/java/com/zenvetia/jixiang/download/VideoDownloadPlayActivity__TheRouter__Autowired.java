package com.zenvetia.jixiang.download;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VideoDownloadPlayActivity__TheRouter__Autowired {
    public static final String TAG = "Created by exampledev, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    /**
     * Each interceptor in TheRouter.getParserList() is asked in turn. A null answer leaves fileId unchanged, and
     * a later non-null answer overwrites an earlier one.
     */
    public static void autowiredInject(com.zenvetia.jixiang.download.VideoDownloadPlayActivity bindTarget) {
        for (AutowiredParser interceptor : TheRouter.getParserList()) {
            java.lang.String fileId = (java.lang.String) interceptor.parse("java.lang.String", bindTarget, new AutowiredItem("java.lang.String", "field", 0, "", "com.zenvetia.jixiang.download.VideoDownloadPlayActivity", "field", false, "文件ID"));
            if (fileId != null) {
                bindTarget.fileId = fileId;
            }
        }
    }
}
