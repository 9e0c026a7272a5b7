package com.zenvetia.jixiang.utils;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import autowired.AutowiredRequest;
import interceptor.RouteInterceptor;

@Keep
public class PdfPreviewActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(PdfPreviewActivity target) {
    for (RouteInterceptor interceptor : TheRouter.a) {
      java.lang.String fileName = interceptor.parse("java.lang.String", target, new AutowiredRequest("java.lang.String","fileName","com.zenvetia.jixiang.utils.PdfPreviewActivity","fileName","文件名称"));
      if (fileName != null) {
        // Key "fileName" fills the title field.
        target.title = fileName;
      }
      java.lang.String filePath = interceptor.parse("java.lang.String", target, new AutowiredRequest("java.lang.String","filePath","com.zenvetia.jixiang.utils.PdfPreviewActivity","filePath","本地加密文件路径"));
      if (filePath != null) {
        // Each field changes only on a non-null result.
        target.filePath = filePath;
      }
    }
  }
}
