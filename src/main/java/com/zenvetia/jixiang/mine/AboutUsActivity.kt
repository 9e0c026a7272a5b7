/*
 * Builds the about page in onCreate from values in AppStorage.store: the version text, a
 * target-version label shown only when a stored flag is set, two switches for stored preferences,
 * and rows whose clicks go to listener classes. uploadLog packs the current user's H5 console logs
 * into one zip in the cache directory and turns the outcome into a LogUtils.LogResult. It then
 * either uploads the zip as a multipart form or shows a toast for the failure case. A loading
 * dialog is shown at the start and dismissed in each result branch, after the server responds in
 * the upload case.
 */
package com.zenvetia.jixiang.mine

import app.course.ui.ActionClickListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.net.api.AppApiService
import app.entry.SwitchClickListener
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import logging.LogHelper
import network.ServiceFactory
import app.mine.ClipboardCommandListener
import app.mine.MineActionClickListener
import app.mine.PushRecommendListener
import app.mine.UpdateCheckClickListener
import course.AppStorage
import toast.ToastUtil
import weblog.LogUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@SuppressLint("SetTextI18n", "CheckResult")
class AboutUsActivity : BaseTitleActivity() {

    val api = ServiceFactory.create<AppApiService>("https://api.example/")

    override fun getPageTitle(): String {
        return "关于我们"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_app_version_name).text = "V2.0.10"
        val kv = AppStorage.store
        // A missing key or a null decode both fall back to false, and the label's visibility is
        // then left as the layout sets it.
        val ifMustUpdate = kv.decodeBool("optional_update", false) ?: false
        findViewById<TextView>(R.id.tv_target_version).apply {
            if(ifMustUpdate) {
                visibility = View.VISIBLE
                // If decodeString returns null, Kotlin's toString() on it gives the text "null".
                text =  kv.decodeString("target_version").toString()
            }
        }
        // The update row's listener gets the same flag that decided whether the target version is
        // shown.
        findViewById<LinearLayout>(R.id.ll_version_update).setOnClickListener(
            UpdateCheckClickListener(ifMustUpdate)
        )
        findViewById<LinearLayout>(R.id.ll_privacy_policy)
            .setOnClickListener(MineActionClickListener(2, this))

        //查看用户协议
        findViewById<LinearLayout>(R.id.ll_user_Agreement)
            .setOnClickListener(SwitchClickListener(6, this))

        // Defaults to on when the key was never written.
        val pushRecommend = kv.decodeBool("push_recommend", true) ?: true
        findViewById<SwitchCompat>(R.id.switch_recommend).let {
            // isChecked is set before the listener is attached, so restoring the stored value does
            // not fire PushRecommendListener.
            it.isChecked = pushRecommend
            it.setOnCheckedChangeListener(PushRecommendListener())
        }

        val preClipboardCommandEnable = kv.decodeBool("clipboard_command_enable", true) ?: true
        findViewById<SwitchCompat>(R.id.switch_clipboard_command).let {
            // Same order as the recommend switch: the stored value (default on) is applied first,
            // then the listener is attached.
            it.isChecked = preClipboardCommandEnable
            it.setOnCheckedChangeListener(ClipboardCommandListener())
        }


        //"提交日志"
        findViewById<LinearLayout>(R.id.ll_submit_log)
            .setOnClickListener(ActionClickListener(5, this))

    }

    /**
     * 上传h5 日志
     */
    @SuppressLint("CheckResult")
    fun uploadLog() {
        // Any dialog already showing is closed and shown again as non-cancelable, so the user
        // cannot dismiss it while compression and upload run.
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()

        // 将当前用户的 h5 日志压缩为 zip 文件
        val result: LogUtils.LogResult = try {
            // An absent or blank student id counts as not logged in. The id also picks which log
            // files are read and names the zip.
            val stuId = AppStorage.store.decodeString("user_stu_id", "") ?: ""
            if (stuId.isBlank()) {
                val msg = "compressLogs skipped: USER_STU_ID is empty"
                if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("WebViewLog")) {
                    Log.e("WebViewLog", msg)
                }
                LogUtils.LogResult.NotLoggedIn
            } else {
                val logDir = File(filesDir, "h5_logs")
                // Example: stuId 42 reads h5_logs/h5_console_42_current.txt and
                // h5_console_42_backup.txt under the app's files directory.
                val currentFile = File(logDir, "h5_console_" + stuId + "_current.txt")
                val backupFile = File(logDir, "h5_console_" + stuId + "_backup.txt")
                LogHelper.info(
                    "WebViewLog",
                    "compressLogs start: logDirExists=${logDir.exists()}, currentExists=${currentFile.exists()}" +
                        ", currentSize=${currentFile.length()}, backupExists=${backupFile.exists()}" +
                        ", backupSize=${backupFile.length()}"
                )
                val files = ArrayList<File>()
                // Missing or zero-length files are left out. Backup is added before current, so
                // its content comes first in the merged entry.
                if (backupFile.exists() && backupFile.length() > 0L) {
                    files.add(backupFile)
                }
                if (currentFile.exists() && currentFile.length() > 0L) {
                    files.add(currentFile)
                }
                // Neither file has content, so no zip is created.
                if (files.isEmpty()) {
                    val msg = "compressLogs skipped: no non-empty log files"
                    if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("WebViewLog")) {
                        Log.e("WebViewLog", msg)
                    }
                    LogUtils.LogResult.NoLogs
                } else {
                    // The name is the current time in milliseconds, an underscore and the id, for
                    // example <millis>_42.zip in the cache directory.
                    val zipFile = File(cacheDir, System.currentTimeMillis().toString() + "_" + stuId + ".zip")
                    // All files go into the single entry h5_merged_logs.txt. use closes the stream
                    // even if copying throws, and that exception then becomes CompressFailed.
                    ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zip ->
                        zip.putNextEntry(ZipEntry("h5_merged_logs.txt"))
                        var totalSize = 0L
                        for (file in files) {
                            totalSize += file.length()
                        }
                        // 总大小超过 20MB
                        if (totalSize > 20971520L) {
                            // Above the limit, LogUtils.writeLargeLogs decides what is written
                            // into the open entry; below it, each file is copied whole, in list
                            // order.
                            LogUtils.writeLargeLogs(zip, files)
                        } else {
                            for (file in files) {
                                FileInputStream(file).use { input ->
                                    input.copyTo(zip)
                                }
                            }
                        }
                        zip.closeEntry()
                    }
                    // zipFile.length() is read after the use block has closed and flushed the
                    // stream, so it reports the finished size.
                    var msg = "compressLogs success: zipSize=${zipFile.length()}, sourceFileCount=${files.size}"
                    if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("WebViewLog")) {
                        // 过长的日志分段输出
                        if (msg.length > 3072) {
                            // Example: a 7000-character message is logged here as 3072 and 3072
                            // characters, then the remaining 856 characters are logged below.
                            while (msg.length > 3072) {
                                val chunk = msg.substring(0, 3072)
                                msg = msg.substring(3072)
                                Log.d("WebViewLog", chunk)
                            }
                        }
                        Log.d("WebViewLog", msg)
                    }
                    LogUtils.LogResult.LogFile(zipFile)
                }
            }
        } catch (e: Exception) {
            // Any exception from file access or zipping ends up here as CompressFailed, so the
            // when below always receives a result.
            val msg = "compressLogs error: type=${e.javaClass.simpleName}, message=${e.message}"
            if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("WebViewLog")) {
                Log.e("WebViewLog", msg)
            }
            LogUtils.LogResult.CompressFailed
        }

        // Every branch closes the loading dialog; the LogFile branch does so only inside the
        // response callback.
        when (result) {
            is LogUtils.LogResult.LogFile -> {
                var msg = "uploadLog start: fileName=${result.file.name}, fileSize=${result.file.length()}"
                if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("WebViewLog")) {
                    // 过长的日志分段输出
                    if (msg.length > 3072) {
                        // Same chunking as above: each pass logs the first 3072 characters and
                        // keeps the rest.
                        while (msg.length > 3072) {
                            val chunk = msg.substring(0, 3072)
                            msg = msg.substring(3072)
                            Log.d("WebViewLog", chunk)
                        }
                    }
                    Log.d("WebViewLog", msg)
                }
                val file = result.file
                // The zip is sent as a form part named file, using the zip's own name as the file
                // name.
                val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaType())
                // 创建文件表单部分
                val filePart =
                    MultipartBody.Part.createFormData("file", file.name,fileRequestBody)
                // The upload goes through a service instance created here, with an extra argument
                // of 60.
                val uploadLog = ServiceFactory.create<AppApiService>(
                    "https://api.example/", 60
                ).uploadLog(filePart)
                // Observed with this activity as owner. Success needs both isSuccess and non-null
                // data, and the returned url is only logged.
                uploadLog.observe(this) {
                    if (it.isSuccess && it.data != null) {
                        val successMsg = "上传日志成功:" + it.data.url
                        if (!TextUtils.isEmpty(successMsg)) {
                            Log.d("EXAMPLECO", successMsg)
                        }
                        ToastUtil.show("提交成功")
                    } else {
                        ToastUtil.show("提交失败，请稍后再试")
                    }
                    loadingDialog?.dismiss()
                }
            }
            // No request is made; the user is asked to log in.
            LogUtils.LogResult.NotLoggedIn -> {
                val msg = "uploadLog skipped: USER_STU_ID is empty"
                if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("WebViewLog")) {
                    Log.e("WebViewLog", msg)
                }
                loadingDialog?.dismiss()
                ToastUtil.show("请登录后再提交日志")
            }
            // Reached when neither log file has content.
            LogUtils.LogResult.NoLogs -> {
                val msg = "uploadLog skipped: no H5 logs available"
                if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("WebViewLog")) {
                    Log.e("WebViewLog", msg)
                }
                loadingDialog?.dismiss()
                ToastUtil.show("暂无可提交的页面操作日志")
            }
            // Reached from the catch block above.
            LogUtils.LogResult.CompressFailed -> {
                val msg = "uploadLog skipped: log compression failed"
                if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("WebViewLog")) {
                    Log.e("WebViewLog", msg)
                }
                loadingDialog?.dismiss()
                ToastUtil.show("日志文件生成失败，请稍后重试")
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
