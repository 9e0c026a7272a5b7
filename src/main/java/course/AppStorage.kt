/*
 * Single entry point to the default MMKV store, plus helpers built on it. clearUserData logs the
 * user out of the Youzan SDK when the application instance exists, removes the session keys and
 * stops MobPush. getTenantId parses a stored string into an Int. getVideoDownloadCache
 * deserializes a JSON map through Gson with the VideoCacheType token.
 */
package course

import android.util.Log
import com.mob.pushsdk.MobPush
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.youzan.YouzanSdkManager
import com.tencent.mmkv.MMKV
import com.youzan.androidsdk.YouzanSDK
import videodownload.VideoDownloadItem
import com.google.gson.Gson

/**
 * 提供统一的键值存储入口，并封装常用的缓存读写工具。
 */
object AppStorage {

    private const val KEY_VIDEO_DOWNLOAD_CACHE = "video_download_cache"
    private const val KEY_TENANT_ID_STR = "tenant_id_str"

    @JvmField
    val store: MMKV = MMKV.defaultMMKV()

    fun clearUserData() {
        val context = BaseApplication.instance
        // The Youzan logout and the open id removal run only when the application instance is
        // non-null; the keys below are removed in every case.
        if (context != null) {
            YouzanSdkManager.reportServerLogin("loginOut")
            // A logout exception is logged and swallowed, so the local keys are still cleared.
            try {
                YouzanSDK.userLogout(context.applicationContext)
                Log.d("YouzanSdk", "youzan userLogout")
            } catch (e: Exception) {
                Log.d("YouzanSdk", "youzan userLogout exception=" + e.message)
            }
            store.remove("youzan_yz_open_id")
        }
        store.remove("user_info")
        store.remove("user_bind_user_phone_success")
        store.remove("user_is_open_need_bind_mobile")
        store.remove("user_token")
        store.remove("user_id")
        store.remove("user_stu_id")
        store.remove("last_subscribe_dialog_time")
        store.remove("push_recommend")
        MobPush.stopPush()
    }


    /**
     * 读取缓存的 tenantId
     * @return tenantId，默认为 0
     */
    fun getTenantId(): Int {
        val str = store.decodeString(KEY_TENANT_ID_STR, "") ?: return 0
        // Every 'S' or 's' is stripped before parsing: "S12" gives 12, while "abc" or an empty
        // value gives 0.
        return Regex("[Ss]").replace(str, "").toIntOrNull() ?: 0
    }

    /**
     * 读取缓存的视频下载映射
     */
    fun getVideoDownloadCache(): LinkedHashMap<String, List<VideoDownloadItem>> {
        val cacheJson = store.decodeString(KEY_VIDEO_DOWNLOAD_CACHE, "")
        // Only an empty stored string short-circuits to a new empty map.
        if (cacheJson != null && cacheJson.isEmpty()) {
            return LinkedHashMap()
        }
        // The TypeToken subclass keeps the generic Map type, so Gson builds VideoDownloadItem
        // lists rather than raw maps.
        val type = VideoCacheType().type
        val map = Gson().fromJson<Map<String, List<VideoDownloadItem>>>(cacheJson, type)
        // The result is copied into a LinkedHashMap in Gson's iteration order, and each list
        // becomes its own mutable copy.
        return LinkedHashMap<String, List<VideoDownloadItem>>().apply {
            for ((courseId, items) in map) {
                this[courseId] = items.toMutableList()
            }
        }
    }
}
