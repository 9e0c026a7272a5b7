package course

import com.google.gson.Gson

/** The app's shared Gson. */
object JsonUtil {
    @JvmField
    val gson = Gson()
}
