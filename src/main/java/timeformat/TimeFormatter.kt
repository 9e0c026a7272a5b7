package timeformat

import android.content.Context

/**
 * Started by BaseApplication only once the privacy agreement is accepted; keeps the application
 * context from then on.
 */
class TimeFormatter private constructor() {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        val instance = TimeFormatter()
    }
}
