/*
 * Converts dp to pixels with the system density, rounding half up: 10dp at density 2.75 gives 28.
 */
package course

import android.content.res.Resources

/**
 * 显示工具类
 */
object DisplayUtils {

    /**
     * DP转PX
     */
    fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
