package course

import android.app.Activity
import androidx.core.view.WindowCompat

/** Status bar colour and icon tone of a screen. */
object StatusBarHelper {
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** Dark status bar icons, for light status bar colours. */
    fun setLightStatusBar(activity: Activity) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
