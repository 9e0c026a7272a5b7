/*
 * Character span that applies a ShaderBrush and an optional alpha to the paint on every draw. A
 * NaN alpha leaves the paint's alpha untouched. The shader is applied only after shaderKey, a
 * packed size, has been set, and it is reused while that key is unchanged.
 */
package spans

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import bounds.RangeUtils
import brush.ShaderBrush
import geometry.SizeValue
import rounding.CommandStore

class BrushSpan(val brush: ShaderBrush, val alpha: Float) : CharacterStyle(), UpdateAppearance {
    /**
     * Stays UNSPECIFIED until a caller assigns a size; until then no shader is applied.
     */
    var shaderKey: Long = SizeValue.UNSPECIFIED

    var cachedShader: Pair<SizeValue, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        // Alpha is clamped to 0..1 and scaled to 0..255, so 1.5 yields 255.
        if (!alpha.isNaN()) { textPaint.alpha = CommandStore.roundToInt(RangeUtils.clamp(alpha, 0.0f, 1.0f) * 255) }

        if (shaderKey == SizeValue.UNSPECIFIED) return

        val cache = cachedShader
        val shader = if (cache != null && SizeValue.isEqual(cache.first.packedValue, shaderKey)) {
            // 缓存命中：Size 没变，直接复用 Shader
            cache.second
        } else {
            // 缓存未命中：Size 变了，重新生成
            brush.createShader(shaderKey)
        }
        textPaint.shader = shader
        // The cache is overwritten on every draw with the current key and shader.
        cachedShader = Pair(SizeValue(shaderKey), shader)
    }
}
