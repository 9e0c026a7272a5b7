/*
 * Copies a file name and a file path into a PdfPreviewActivity from values that TheRouter's parser
 * list resolves, keeping the last non-null result for each.
 */
package com.zenvetia.jixiang.utils;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PdfPreviewActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.2";

  public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

  public static void autowiredInject(PdfPreviewActivity target) {
    // Both keys are read from every parser; a null answer leaves the field unchanged.
    for (AutowiredParser interceptor : TheRouter.getParserList()) {
      java.lang.String fileName = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "fileName", 0, "", "com.zenvetia.jixiang.utils.PdfPreviewActivity", "fileName", false, "文件名称"));
      if (fileName != null) {
        // The value read under the fileName key is stored in the activity's title field.
        target.title = fileName;
      }
      java.lang.String filePath = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "filePath", 0, "", "com.zenvetia.jixiang.utils.PdfPreviewActivity", "filePath", false, "本地加密文件路径"));
      if (filePath != null) {
        // With no parser returning a filePath, filePath keeps its previous value, possibly null.
        target.filePath = filePath;
      }
    }
  }
}
