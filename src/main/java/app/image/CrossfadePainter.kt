package app.image

import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import kotlin.math.max

/**
 * Draws the end painter fading in over the start painter. With fadeStart the start fades out as
 * well. Once finished, only the end painter is drawn.
 */
internal class CrossfadePainter(
    private var startPainter: Painter?,
    private val endPainter: Painter?,
    private val contentScale: ContentScale,
    private val fadeStart: Boolean,
) : Painter() {

    private val durationMillis = 0
    private val preferExactIntrinsicSize = false
    private val frameCount = mutableStateOf(0)
    private var startTimeMillis = -1L
    private var finished = false
    private val alpha = mutableStateOf(1f)
    private val colorFilter = mutableStateOf<ColorFilter?>(null)

    /**
     * Returning true means this painter applies alpha itself. The value is kept and scaled into
     * each layer's alpha when drawing.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.value = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter.value = colorFilter
        return true
    }

    override val intrinsicSize: Size get() {
        // Calculate the intrinsic size of the transition.
        val start = startPainter?.intrinsicSize ?: Size.Zero
        val end = endPainter?.intrinsicSize ?: Size.Zero
        // For example, a start of 100x50 and an end of 80x120 give 100x120.
        return when {
            // Both sizes are specified: use the larger of each dimension.
            start.isSpecified && end.isSpecified -> {
                Size(
                    width = max(start.width, end.width),
                    height = max(start.height, end.height)
                )
            }
            // Use the other size if one of the sizes is unspecified.
            preferExactIntrinsicSize -> {
                if (start.isSpecified) start else if (end.isSpecified) end else Size.Unspecified
            }
            // Otherwise use an intrinsic size of 'Unspecified'.
            else -> Size.Unspecified
        }
    }

    override fun DrawScope.onDraw() {
        if (finished) {
            drawPainter(endPainter, alpha.value)
            return
        }
        // Uptime millis are monotonic and not effected by the wall clock.
        val uptimeMillis = SystemClock.uptimeMillis()
        // The first drawn frame fixes the start time, so timing begins when drawing begins, not at
        // construction.
        if (startTimeMillis == -1L) {
            startTimeMillis = uptimeMillis
        }
        // Compute the percentage that the transition is complete.
        val percent = if (durationMillis > 0) (uptimeMillis - startTimeMillis).toFloat() / durationMillis else 1f
        val normalized = percent.coerceIn(0f, 1f)
        // Compute the start and end alpha values.
        val endAlpha = normalized * alpha.value
        // With fadeStart the two alphas sum to the overall alpha. For example, alpha 1 at 30%
        // gives 0.7 start and 0.3 end.
        val startAlpha = if (fadeStart) (alpha.value - endAlpha) else alpha.value
        // Mark this transition as done if we're at (or beyond) 100%.
        finished = percent >= 1f
        // Draw the start and end painter.
        drawPainter(startPainter, startAlpha)
        drawPainter(endPainter, endAlpha)
        // Clear the start painter once the transition is finished.
        if (finished) {
            // Releasing the start painter is enough because finished keeps later frames on the
            // early return.
            startPainter = null
        } else {
            // Bump the state to request another frame.
            frameCount.value += 1
        }
    }

    private fun DrawScope.drawPainter(painter: Painter?, alpha: Float) {
        // Layers at zero alpha are skipped, and null painters are allowed for either side.
        if (painter == null || alpha <= 0f) return

        // Draw the painter, respecting the content scale.
        val intrinsicSize = painter.intrinsicSize
        var srcSize = size
        var dstSize = size
        // Scaling needs both sizes specified and non-empty. Otherwise the painter is drawn at the
        // full draw area size.
        if (intrinsicSize.isSpecified && !intrinsicSize.isEmpty() && srcSize.isSpecified && !srcSize.isEmpty()) {
            val scale = contentScale.computeScaleFactor(intrinsicSize, srcSize)
            dstSize = intrinsicSize * scale
        }
        if (srcSize.isSpecified && !srcSize.isEmpty()) {
            // This centres the scaled painter. For example, a 200x100 area and a 100x100 painter
            // give dx 50 and dy 0. A painter larger than the area gives negative insets.
            val dx = (srcSize.width - dstSize.width) / 2
            val dy = (srcSize.height - dstSize.height) / 2
            drawContext.transform.inset(dx, dy, dx, dy)
            with(painter) { draw(dstSize, alpha, colorFilter.value) }
            // The inverse inset restores the transform before the next painter draws in the same
            // scope.
            drawContext.transform.inset(-dx, -dy, -dx, -dy)
        } else {
            with(painter) { draw(dstSize, alpha, colorFilter.value) }
        }
    }
}
