/*
 * Light and dark primary, secondary and tertiary colours plus a Typography for the style package.
 */
package style

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color

val LightPrimary = Color(0xFFEE3B4A)
val LightSecondary = Color(0xFFFF8711)
val LightTertiary = Color(0xFF86909C)
val DarkPrimary = Color(0xFFFF8A93)
val DarkSecondary = Color(0xFFFFB870)
val DarkTertiary = Color(0xFFC9CDD4)

/**
 * Material3 defaults only, as palette.AppTypography also holds.
 */
val AppTypography = Typography()
