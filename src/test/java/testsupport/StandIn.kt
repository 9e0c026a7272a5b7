package testsupport

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import app.net.api.AppApiService
import com.bumptech.glide.Glide
import com.mob.MobSDK
import com.tencent.mmkv.MMKV
import com.therouter.setContext
import com.zenvetia.jixiang.update.AppUpdateManager
import entrystore.CommandStore
import java.time.Clock
import java.time.Duration
import network.ServiceFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Server

/**
 * Test support shared by all areas: the stand-in of the app's server (stubs/server) and a signed-in
 * user. Call [start] in @Before: it starts a fresh server (state from stubs/server/data, its time
 * from [start]'s clock) on a free port, points the app's setting (ServiceFactory.baseUrl) at it, and opens MMKV on the test app.
 * It also drops what earlier tests left in the JVM's statics: TheRouter's, Glide's and MobSDK's app
 * (an earlier test's), FileProvider's folders (its data dir), a pending command and a running update
 * check.
 */
object StandIn {

    lateinit var server: Server
        private set

    fun start(clock: Clock = Clock.systemDefaultZone()): Server {
        if (::server.isInitialized) server.stop()
        server = Server(clock).start(0)
        ServiceFactory.baseUrl = server.url()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        setContext(RuntimeEnvironment.getApplication())
        Glide.tearDown()
        MobSDK.init(RuntimeEnvironment.getApplication())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        CommandStore.pending = null
        AppUpdateManager.checkInProgress = false
        return server
    }

    /**
     * Signs a user of the data in, as the app does after a login: a session on the server, its
     * token and ids in MMKV (user_token, user_id, user_stu_id, tenant_id_str) and the user's info
     * (user_info, fetched through the app's AppApiService). Returns the token.
     */
    fun signIn(stuId: String = "10001", tenantId: Long = 101): String {
        val token = server.openSession(stuId, tenantId)
        val kv = MMKV.defaultMMKV()
        kv.encode("user_token", token)
        kv.encode("user_id", "c-$stuId")
        kv.encode("user_stu_id", stuId)
        kv.encode("tenant_id_str", "s$tenantId")
        ServiceFactory.create(AppApiService::class.java, "").getUserInfo().execute().body()?.data
            ?.let { kv.encode("user_info", it) }
        return token
    }

    /** The SMS code the server last "sent" to [mobile] (from its log). */
    fun smsCode(mobile: String): String =
        server.log().last { it.startsWith("SMS code for") && it.contains(" $mobile: ") }.substringAfterLast(": ")
}

/**
 * Runs the main looper until [done] holds (server answers and router work arrive on it), at most
 * [seconds]; [step] moves the looper's clock on each round, for waits that go through delayed posts.
 */
fun until(what: String = "condition", step: Duration = Duration.ZERO, seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
    }
}

/** Waits for a started activity whose component or action is [name], passing over the others. */
fun started(name: String, step: Duration = Duration.ZERO, seconds: Int = 10): Intent {
    var found: Intent? = null
    until("start of $name", step, seconds) {
        found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == name || it.action == name }
        found != null
    }
    return found!!
}

/** Observes until the first value arrives (running the main looper), at most 10 s. */
fun <T> LiveData<T>.await(): T {
    var value: T? = null
    var got = false
    val observer = androidx.lifecycle.Observer<T> { value = it; got = true }
    observeForever(observer)
    try {
        until("a value") { got }
    } finally {
        removeObserver(observer)
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

/** All texts of the latest toast's view (the app's own toasts have a layout of their own). */
fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString("") }

private fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
