package network

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. Every service reaches one server, [baseUrl]: the host a call site
 * passes is ignored (all paths are absolute, starting with a service prefix such as /userApi/).
 * The setting comes from the system property `app.server.url`, else the local stand-in of the
 * app's server (stubs/server) on its default port.
 *
 * Return forms: retrofit2.Call, LiveData<BaseResponse<T>> ([LiveDataCallAdapterFactory]) and
 * suspend functions. Every request carries the `token` header ([TokenInterceptor]).
 * A timeout of 0 (sent with a default-argument mask, e.g. `create(cls, url, 0L, 28)`) means the
 * default of 30 s.
 */
object ServiceFactory {

    const val DEFAULT_BASE_URL = "http://127.0.0.1:8090/"
    private const val DEFAULT_TIMEOUT = 30L

    @JvmStatic
    var baseUrl: String = DEFAULT_BASE_URL
        set(value) {
            field = if (value.endsWith("/")) value else "$value/"
        }

    init {
        // Through the setter, so a server address given without its trailing slash gets one.
        System.getProperty("app.server.url")?.let { baseUrl = it }
    }

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    private val mainExecutor = java.util.concurrent.Executor { Handler(Looper.getMainLooper()).post(it) }

    private fun retrofit(timeout: Long): Retrofit {
        val seconds = if (timeout > 0) timeout else DEFAULT_TIMEOUT
        val url = baseUrl
        return retrofits.getOrPut("$url|$seconds") {
            val client = OkHttpClient.Builder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .addInterceptor(TokenInterceptor())
                .build()
            Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(mainExecutor)
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    /** [url] is the placeholder host of the call site; [mask] is a leftover default-argument mask. */
    @JvmStatic
    @JvmOverloads
    fun <T> create(clazz: Class<T>, url: String, timeout: Long = DEFAULT_TIMEOUT, mask: Int = 0): T =
        retrofit(timeout).create(clazz)

    @JvmStatic
    @JvmName("createWithConnectTimeout")
    fun <T> create(clazz: Class<T>, url: String, connectTimeout: Long): T = create(clazz, url, connectTimeout, 0)

    inline fun <reified T> create(url: String, timeout: Long = 30L): T = create(T::class.java, url, timeout, 0)

    @JvmStatic
    @JvmOverloads
    fun <T> createService(clazz: Class<T>, url: String, timeout: Long = DEFAULT_TIMEOUT, mask: Int = 0): T =
        create(clazz, url, timeout, mask)

    /** [liveData] false marks services called through suspend functions; the form is chosen per method. */
    @JvmStatic
    fun <T> createWithTimeout(clazz: Class<T>, url: String, timeout: Long, liveData: Boolean): T =
        create(clazz, url, timeout, 0)

    @JvmStatic
    fun <T> registerJsonKotlin(clazz: Class<T>, url: String, timeout: Long): T = create(clazz, url, timeout, 0)
}

fun <T> createApi(clazz: Class<T>, url: String): T = ServiceFactory.create(clazz, url)

/**
 * Adds the signed-in user's token (MMKV `user_token`, stored at login) as the `token` header,
 * unless the method passes one itself.
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = MMKV.defaultMMKV().decodeString("user_token", null)
        if (token.isNullOrEmpty() || request.header("token") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("token", token).build())
    }
}

/** On a report endpoint whose failure the user is not told about (no toast). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Silent
