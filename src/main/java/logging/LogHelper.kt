package logging

import android.util.Log

/** Debug log that splits long messages into pieces of at most 3072 characters. */
object LogHelper {
    private const val CHUNK = 3072

    @JvmStatic
    fun info(tag: String, msg: String?) {
        if (msg.isNullOrEmpty() || tag.isEmpty()) return
        var start = 0
        while (msg.length - start > CHUNK) {
            Log.d(tag, msg.substring(start, start + CHUNK))
            start += CHUNK
        }
        Log.d(tag, msg.substring(start))
    }
}
