/*
 * Decides when to ask the backend whether an APK update exists, and when to open the update screen
 * for the result. The checkAndShow and checkOncePerDay methods send at most one request per
 * calendar day. For type 2 or 3 they cache the response body, target version and a flag in
 * AppStorage, and clear them otherwise. The showUpdateDialog method reads that cached body and
 * opens the update route at most once per day. The checkInProgress and updateAvailable flags live
 * only in memory and are shared by these paths. Each entry point first runs clearStaleUpdateState.
 * No request or navigation happens until the privacy_init preference is true.
 */
package com.zenvetia.jixiang.update

import android.content.Context
import app.net.api.AppApiService
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.launch.LaunchActivity
import com.zenvetia.jixiang.update.request.ApkUpdateRequestBody
import com.zenvetia.jixiang.update.response.ApkUpdateResponseBody
import com.therouter.TheRouter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import course.AppStorage
import network.ServiceFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUpdateManager {

    /**
     * Set just before the request and reset when the response arrives or the activity is
     * destroyed; while true, checkOncePerDay skips the request and only runs its callback.
     */
    @JvmField
    var checkInProgress = false

    /**
     * Only a fresh type 2 or 3 response sets this, and showUpdateDialog clears it once consumed,
     * so it never survives the process.
     */
    @JvmField
    var updateAvailable = false

    fun isPrivacyAccepted(activity: BaseActivity): Boolean {
        // Returns false for the launch screen and for the update screen itself, so the update
        // route is never opened from either.
        if (activity is LaunchActivity || activity is ApkUpdateActivity) return false
        if (activity.isFinishing || activity.isDestroyed) return false
        return activity.getSharedPreferences("privacy_init", Context.MODE_PRIVATE)
            .getBoolean("privacy_init_success", false)
    }

    /** First resume of a BaseActivity after the app came to the foreground (cold start included). */
    fun onAppForeground(activity: BaseActivity) = checkAndShow(activity)

    /** Every other BaseActivity resume: shows a cached update at most once a day. */
    fun onActivityResumed(activity: BaseActivity) = showUpdateDialog(activity)

    fun checkAndShow(activity: BaseActivity) {
        clearStaleUpdateState()
        if (!isPrivacyAccepted(activity)) return
        // If today's check already ran, only the cached result can be shown; otherwise showing
        // waits for the request's callback.
        if (isCheckedToday()) {
            showUpdateDialog(activity)
        } else {
            checkOncePerDay(activity) {
                showUpdateDialog(activity)
            }
        }
    }

    fun checkOncePerDay(activity: BaseActivity, callback: () -> Unit) {
        clearStaleUpdateState()
        // Checks only the preference, not the activity type or state, and still runs the callback
        // so the caller's flow goes on.
        if (!activity.getSharedPreferences("privacy_init", Context.MODE_PRIVATE)
                .getBoolean("privacy_init_success", false)) {
            callback()
            return
        }

        if (checkInProgress) {
            // 避免重复请求，已有检查在进行中
            callback()
            return
        }

        if (isCheckedToday()) {
            // 今天已经检查过了，直接回调
            callback()
            return
        }

        // The date is written before the request, so a failed or abandoned request still counts as
        // today's check and is not retried until the date changes.
        AppStorage.store.encode("update_check_date", getTodayDate())
        checkInProgress = true

        val userApiService = ServiceFactory.create(AppApiService::class.java, "https://backend.example/")
        val data = userApiService.checkApkUpdate(ApkUpdateRequestBody())
        // If the activity is destroyed before a response arrives, this clears checkInProgress so
        // later checks are not blocked.
        val resetOnDestroy = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) checkInProgress = false
        }
        activity.lifecycle.addObserver(resetOnDestroy)
        data.observe(activity) {
            activity.lifecycle.removeObserver(resetOnDestroy)
            checkInProgress = false
            val response = it as BaseResponse<*>
            // A failed response or empty data wipes the cache exactly like a no-update type.
            if (response.isSuccess && response.data != null
            ) {
                val body = response.data as ApkUpdateResponseBody
                // 类型为 2 或 3 时有可用更新，缓存版本数据，供对话框使用
                if (body.type == 2 ||
                    body.type == 3
                ) {
                    AppStorage.store.encode("optional_update", true)
                    AppStorage.store.encode("target_version", body.version)
                    // Stored as a Parcelable and read back by showUpdateDialog through
                    // decodeParcelable.
                    AppStorage.store.encode("version_data", body)
                    updateAvailable = true
                } else {
                    updateAvailable = false
                    AppStorage.store.remove("optional_update")
                    AppStorage.store.remove("target_version")
                    AppStorage.store.remove("version_data")
                }
            } else {
                updateAvailable = false
                AppStorage.store.remove("optional_update")
                AppStorage.store.remove("target_version")
                AppStorage.store.remove("version_data")
            }
            // Runs after the cache has been updated, whatever the outcome.
            callback()
        }
    }

    /** 清除指向当前已安装版本的更新缓存 */
    fun clearStaleUpdateState() {
        // Both the V-prefixed and the bare form count as installed; the request reports "V2.0.10"
        // as curVersion.
        val targetVersion = AppStorage.store.decodeString("target_version", "") ?: ""
        if (targetVersion.isNotEmpty() &&
            ("V2.0.10" == targetVersion || "2.0.10" == targetVersion)
        ) {
            // 目标版本即当前版本，说明数据已过期，清除
            updateAvailable = false
            AppStorage.store.remove("optional_update")
            AppStorage.store.remove("target_version")
            AppStorage.store.remove("version_data")
        }
    }

    /**
     * Compares yyyy-MM-dd strings in the device's default time zone, so "today" changes at local
     * midnight.
     */
    fun isCheckedToday(): Boolean = AppStorage.store.decodeString("update_check_date", "") == getTodayDate()

    fun showUpdateDialog(activity: BaseActivity) {
        clearStaleUpdateState()
        if (!isPrivacyAccepted(activity)) return

        // Without a cached body nothing is shown, whatever updateAvailable says.
        val versionData = AppStorage.store.decodeParcelable(
            "version_data", ApkUpdateResponseBody::class.java
        ) ?: return

        // Needs either a result pending in this process or a check done today; a body cached
        // yesterday with updateAvailable false waits for today's check.
        if (!updateAvailable && !isCheckedToday()) return
        // Consumed before the daily check below, so a pending result leads to at most one attempt.
        updateAvailable = false

        if (!isPrivacyAccepted(activity)) return

        if (versionData.type == 2 ||
            versionData.type == 3
        ) {
            val today = getTodayDate()
            // If it was shown at 09:00 today, a resume at 15:00 finds the same date and skips;
            // tomorrow it can show again.
            if (AppStorage.store.decodeString("update_dialog_shown_date", "") != today) {
                AppStorage.store.encode("update_dialog_shown_date", today)
                TheRouter.build("http://zenvetia.com/jixiang/update").withParcelable(
                    "data", versionData
                ).navigation(activity)
            }
        }
    }

    fun getTodayDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return sdf.format(Date())
    }
}
