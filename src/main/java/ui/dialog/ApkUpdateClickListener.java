/*
 * Handles the update button in one of two ways. If the response has no download link, it opens an
 * app market chosen by device manufacturer and brand; if that fails it tries a web page, and if
 * nothing opens it shows a toast. Otherwise it hides the close button and container, shows the
 * download dialog, picks where the APK will be saved and starts the download. The save path is the
 * dialog's own path when one is set. If not, it is a file in the external cache's update folder,
 * after files of other versions are deleted, or in internal files storage when external storage
 * isn't mounted.
 */
package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetia.jixiang.update.ApkDownloadDialog;
import com.zenvetia.jixiang.update.ApkUpdateActivity;
import com.zenvetia.jixiang.update.response.ApkUpdateResponseBody;

import java.io.File;
import java.util.Locale;

import toast.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ApkUpdateClickListener implements View.OnClickListener {
    public final ApkDownloadDialog dialog;
    public final ApkUpdateActivity activity;
    public final ImageView close;
    public final LinearLayout container;
    public final ApkUpdateResponseBody data;

    public ApkUpdateClickListener(ApkUpdateResponseBody apkUpdateResponseBody, ApkUpdateActivity apkUpdateActivity, ImageView imageView, LinearLayout linearLayout, ApkDownloadDialog apkDownloadDialog) {
        this.data = apkUpdateResponseBody;
        this.activity = apkUpdateActivity;
        this.close = imageView;
        this.container = linearLayout;
        this.dialog = apkDownloadDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These three checks throw if the stored response, activity or dialog is null, before
        // either branch runs.
        ApkUpdateResponseBody data = this.data;
        Intrinsics.checkNotNullParameter(data, "$data");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ApkDownloadDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        String sdkPath = data.getSdkPath();
        // A null or empty sdkPath takes the market branch; any other value is used as the download
        // URL.
        if (sdkPath == null || sdkPath.length() == 0) {
            // No download link: send the user to the app market matching the device brand
            String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
            String brand = Build.BRAND.toLowerCase(Locale.ROOT);
            Uri uri;
            // Matching is by substring on the lowercased strings, and the first matching group
            // wins. A brand containing two keywords therefore gets the earlier branch's market.
            if (kotlin.text.StringsKt.contains(manufacturer, "xiaomi", false) || kotlin.text.StringsKt.contains(brand, "xiaomi", false)
                    || kotlin.text.StringsKt.contains(brand, "redmi", false)) {
                uri = Uri.parse("mimarket://details?id=com.qingzhou.platform");
            } else if (kotlin.text.StringsKt.contains(manufacturer, "vivo", false) || kotlin.text.StringsKt.contains(brand, "vivo", false)
                    || kotlin.text.StringsKt.contains(brand, "iqoo", false)) {
                uri = Uri.parse("vivomarket://details?id=com.qingzhou.platform");
            } else if (kotlin.text.StringsKt.contains(manufacturer, "oppo", false) || kotlin.text.StringsKt.contains(brand, "oppo", false)
                    || kotlin.text.StringsKt.contains(brand, "realme", false) || kotlin.text.StringsKt.contains(brand, "oneplus", false)) {
                uri = Uri.parse("oppomarket://details?packagename=com.qingzhou.platform");
            } else if (kotlin.text.StringsKt.contains(manufacturer, "honor", false) || kotlin.text.StringsKt.contains(brand, "honor", false)) {
                uri = Uri.parse("honormarket://details?id=com.qingzhou.platform");
            } else if (kotlin.text.StringsKt.contains(manufacturer, "huawei", false) || kotlin.text.StringsKt.contains(brand, "huawei", false)) {
                uri = Uri.parse("appmarket://details?id=com.qingzhou.platform");
            } else {
                // A device that matches no keyword goes straight to the https page, which the
                // fallback below then skips.
                uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.qingzhou.platform");
            }
            boolean started = false;
            // started becomes true only if startActivity returns normally. It stays false when
            // startActivity throws, as it does when no installed app handles the scheme, and the
            // exception is dropped.
            try {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                started = true;
            } catch (Exception e) {
            }
            if (started) {
                activity.finish();
            } else {
                // The brand market is missing: fall back to the web market page
                if (!Intrinsics.areEqual(uri.getScheme(), "https")) {
                    Uri webUri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.qingzhou.platform");
                    boolean fallbackStarted = true;
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", webUri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        fallbackStarted = false;
                    }
                    if (fallbackStarted) {
                        activity.finish();
                        return;
                    }
                }
                // Reached when both the brand market and the web page failed, or when the web page
                // was the first choice and failed.
                ToastUtil.show("\u672a\u627e\u5230\u53ef\u7528\u7684\u5e94\u7528\u5e02\u573a");
            }
        } else {
            close.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            dialog.show();
            String url = data.getSdkPath();
            String version = data.getVersion();
            // A null version becomes "", which turns the cleanup below into a no-op because every
            // path contains the empty string. The file name then has nothing between "_acme_" and
            // "_release".
            if (version == null) {
                version = "";
            }
            Intrinsics.checkNotNullParameter(url, "url");
            dialog.url = url;
            String tag = dialog.tag;
            String apkPath;
            // A path already stored on the dialog is reused unchanged, so the version-based naming
            // and cleanup run only when apkPath is empty.
            if (dialog.apkPath.length() > 0) {
                String message = "apkPath.exists(): " + dialog.apkPath;
                // A line is logged only when both message and tag are non-empty. The message here
                // always has text, so the tag alone decides.
                if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(tag)) {
                    Log.i(tag, message);
                }
                apkPath = dialog.apkPath;
            } else {
                // compareTo returns 0 only for a state equal to "mounted". Read-only or removed
                // storage therefore goes to internal files storage.
                int compareTo = Environment.getExternalStorageState().compareTo("mounted");
                Context context = dialog.context;
                if (compareTo == 0) {
                    File updateDir = new File(context != null ? context.getExternalCacheDir() : null, "update");
                    String message = "file.exists(): " + updateDir.exists();
                    if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(tag)) {
                        Log.i(tag, message);
                    }
                    // Remove downloaded packages of other versions
                    if (updateDir.exists() && updateDir.isDirectory()) {
                        String dirMessage = "file.isDirectory(): " + updateDir.isDirectory() + " name: " + updateDir.getAbsolutePath();
                        if (!TextUtils.isEmpty(dirMessage) && !TextUtils.isEmpty(tag)) {
                            Log.i(tag, dirMessage);
                        }
                        // listFiles() returns null on an I/O error; it is replaced by an empty
                        // array so the loop does nothing.
                        File[] files = updateDir.listFiles();
                        if (files == null) files = new File[0];
                        for (File file : files) {
                            String fileMessage = "filename: " + (file != null ? file.getName() : null);
                            if (!TextUtils.isEmpty(fileMessage) && !TextUtils.isEmpty(tag)) {
                                Log.i(tag, fileMessage);
                            }
                            // Only regular files can be deleted; subfolders inside update are left
                            // alone.
                            if (file.isFile()) {
                                String absolutePath = file.getAbsolutePath();
                                // The version is searched for in the whole absolute path. With
                                // version 2.3.1, a file ending "_2.3.1_release.apk" is kept and
                                // one ending "_2.3.0_release.apk" is deleted; the result of
                                // delete() is ignored.
                                if (!kotlin.text.StringsKt.contains(absolutePath, version, false)) {
                                    file.delete();
                                }
                            }
                        }
                    }
                    // The file goes in the update folder that was just cleaned. For example,
                    // version 2.3.1 gives a name ending "_acme_2.3.1_release.apk".
                    apkPath = new File(context != null ? context.getExternalCacheDir() : null,
                            "update" + File.separator + "com.qingzhou.platform_acme_" + version + "_release.apk")
                            .getAbsolutePath();
                } else {
                    // Without mounted external storage, the APK goes straight into the app's files
                    // folder, with no cleanup of other versions.
                    apkPath = new File(context != null ? context.getFilesDir() : null,
                            File.separator + "com.qingzhou.platform_acme_" + version + "_release.apk")
                            .getAbsolutePath();
                }
            }
            // Both url and apkPath are written to the dialog before startDownload() is called.
            dialog.apkPath = apkPath;
            dialog.startDownload();
        }
    }
}
