package appcontext

import android.content.Context

/** The application context for the download code, set by BaseApplication at start. */
object ContextHolder {
    var context: Context? = null
}
