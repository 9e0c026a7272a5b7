/*
 * Sets up app-wide services in onCreate: routing, key-value storage, toasts, a cached Flutter
 * engine, the download holder and the player licence. The application stores itself in a static
 * instance and keeps a list of live activities through a lifecycle callback. The same callback
 * counts started activities to tell a return from the background apart from an ordinary resume,
 * and it reports each case to AppUpdateManager differently. It also holds a slot for a video
 * download manager and a list of download listeners.
 */
package com.zenvetia.jixiang.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import appcontext.ContextHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.therouter.setContext
import com.zenvetia.jixiang.update.AppUpdateManager
import com.tencent.mmkv.MMKV
import com.tencent.rtmp.downloader.TXVodDownloadManager
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo
import downloadcore.DownloadManager
import downloadholder.DownloadHolder
import entryconfig.EntryConfig
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugins.GeneratedPluginRegistrant
import registry.Registry
import timeformat.TimeFormatter
import toast.ActivityTracker
import toast.ToastConfig
import toast.ToastUtil
import ui.factory.MessageTextFactory

class BaseApplication : Application() {

    companion object {
        @JvmStatic
        var instance: BaseApplication? = null
    }

    /**
     * Activities are added when created and removed when destroyed by the callback registered at
     * the end of onCreate. finishAllActivities asks each activity in this list to finish.
     */
    val activities = ArrayList<Activity>()

    fun finishAllActivities() {
        activities.forEach(Activity::finish)
    }

    lateinit var flutterEngine: FlutterEngine

    /**
     * The isInitialized guard means repeated calls keep a single engine, which is stored in
     * FlutterEngineCache under "flutter_engine" so that an activity can fetch it by that key.
     */
    fun initFlutterEngine() {
        if (!this::flutterEngine.isInitialized) {
            flutterEngine = FlutterEngine(this, null, true, false)
            flutterEngine.dartExecutor?.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault(), null)
            //注册flutter的plugin，告诉flutter工程里用到了哪些plugin
            GeneratedPluginRegistrant.registerWith(flutterEngine)
            // 将FlutterEngine缓存下来
            FlutterEngineCache.getInstance().put("flutter_engine", flutterEngine)

            flutterEngine.navigationChannel.setInitialRoute("/")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The instance is set first, so code run by the later setup steps can already read
        // BaseApplication.instance.
        instance = this
        // TheRouter's own start (its content provider comes by manifest merging, which this build
        // lacks): its context, then the route map and autowired injection.
        setContext(this)
        TheRouter.init(this)
        MMKV.initialize(this)

        // 初始化 Toast：保存 Application、创建配置并监听 Activity 生命周期
        val style = ToastUtil.style
        ToastUtil.application = this
        val config = ToastConfig()
        ToastUtil.config = config
        val application = ToastUtil.application
        config.application = application
        val tracker = ActivityTracker.getInstance()
        application?.registerActivityLifecycleCallbacks(tracker)
        ToastUtil.style = style ?: MessageTextFactory()

        // TimeFormatter is started only once the "privacy_init_success" flag has been stored as
        // true. Until then it is skipped at each launch.
        if (getSharedPreferences("privacy_init", Context.MODE_PRIVATE).getBoolean("privacy_init_success", false)) {
            TimeFormatter.instance.init(this)
        }
        // The feedback page (FlutterMainActivity) runs on this cached engine.
        initFlutterEngine()
        LiveEventBus
                .config()

        Registry.instance
        ContextHolder.context = applicationContext
        val builder = DownloadManager.Builder()
        val holder = DownloadHolder.Holder.instance
        // Locking the holder makes the new manager and the cleared fields visible together to any
        // other thread that locks the same holder.
        synchronized(holder) {
            holder.manager = DownloadManager(builder)
            holder.client = null
            holder.executor = null
            holder.storage = null
            holder.callback = null
        }
        builder.config = EntryConfig()

        // The player licence answer sets up the video download manager, whatever the result.
        com.tencent.rtmp.TXLiveBase.setListener(LicenceLoadListener(this))
        com.tencent.rtmp.TXLiveBase.getInstance().setLicence(this, "", "")

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // 记录已启动的 Activity 数，从 0 变为 1 表示应用回到前台
            private var startedCount = 0
            private var fromBackground = false

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            // Only a BaseActivity takes part. If the first activity resumed after a return to the
            // foreground is not one, the flag stays set until a BaseActivity resumes.
            override fun onActivityResumed(activity: Activity) {
                if (activity is BaseActivity) {
                    if (fromBackground) {
                        fromBackground = false
                        AppUpdateManager.onAppForeground(activity)
                    } else {
                        AppUpdateManager.onActivityResumed(activity)
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            // At launch the count goes from 0 to 1 and sets the flag. That means the first
            // BaseActivity resumed after a cold start also goes to onAppForeground, and later
            // resumes go to onActivityResumed until every activity has stopped again.
            override fun onActivityStarted(activity: Activity) {
                val count = startedCount
                if (count == 0) {
                    fromBackground = true
                }
                startedCount = count + 1
            }

            override fun onActivityStopped(activity: Activity) {
                // The count is clamped at zero, so a stop with no matching start cannot push it
                // negative and hide the next return from the background.
                if (--startedCount < 0) {
                    startedCount = 0
                }
            }
        })
    }

    /**
     * Callbacks for one video download's stages, each given the media info. Errors also receive a
     * message.
     */
    interface VodDownloadListener {
        fun onDownloadStart(info: TXVodDownloadMediaInfo)
        fun onDownloadProgress(info: TXVodDownloadMediaInfo)
        fun onDownloadStop(info: TXVodDownloadMediaInfo)
        fun onDownloadFinish(info: TXVodDownloadMediaInfo)
        fun onDownloadError(info: TXVodDownloadMediaInfo, errorMsg: String)
    }

    var downloadManager: TXVodDownloadManager? = null
    val listeners = ArrayList<VodDownloadListener>()

}
