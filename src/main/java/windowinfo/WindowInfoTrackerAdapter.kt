/*
 * Wraps a WindowInfoTrackerImpl as a WindowInfoTracker and forwards windowLayoutInfo calls for an
 * Activity straight to it, returning the delegate's result unchanged.
 */
package windowinfo

import android.app.Activity
import androidx.window.java.core.CallbackToFlowAdapter
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowInfoTrackerImpl
import f4.e_2
import if_.b_2

internal class WindowInfoTrackerAdapter(
    delegate: WindowInfoTrackerImpl
) : androidx.window.layout.WindowInfoTracker {
    /**
     * The delegate is held by its interface type; the constructor parameter is used only here.
     */
    private val delegate: WindowInfoTracker = delegate
    private val flowAdapter = CallbackToFlowAdapter()

    override fun windowLayoutInfo(activity: Activity): b_2<e_2> {
        return delegate.windowLayoutInfo(activity)
    }
}
