package selection

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may show notifications (what PushManager compares on each activity start). */
class CountryCodeSelectedListener(private val context: Context) {
    fun isSelected(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
