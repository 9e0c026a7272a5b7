/*
 * Character span that sets the paint to fill or stroke based on its style object.
 * FillStyle.INSTANCE selects FILL. A StrokeStyle selects STROKE and copies its width, miter, join
 * and cap. Integer codes 0, 1 and 2 map to the Paint enums, and unknown codes fall back to MITER
 * and BUTT. Any other style value leaves the paint unchanged.
 */
package spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.preference.a_2
import drawstyle.FillStyle
import drawstyle.StrokeStyle

class StrokeSpan(val style: a_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is ignored.
        if (paint == null) return
        val style = style
        when {
            style == FillStyle.INSTANCE -> {
                paint.style = Paint.Style.FILL
            }
            style is StrokeStyle -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // An unrecognized join code such as 7 falls back to MITER.
                paint.strokeJoin = when (style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Any path effect left on the paint is cleared so it does not alter the stroke
                // outline.
                paint.pathEffect = null
            }
        }
    }
}
