/*
 * Compose colour constants of the home-tool theme, each a fixed ARGB value.
 */
package palette

import androidx.compose.ui.graphics.Color

/** Colours of the home-tool theme (YangshengTheme). */
object AppColors {
    val primary = Color(0xFF4B6839)
    val onPrimary = Color(0xFFFFFFFF)
    val secondary = Color(0xFF8A5A3B)
    val tertiary = Color(0xFFB8892F)
    /**
     * Same value as YsColors.BamboolPageBg, and surface matches ColorTokens.cardContainer, so
     * change them together.
     */
    val background = Color(0xFFF5F3EC)
    val onBackground = Color(0xFF2F3A2A)
    val surface = Color(0xFFFBFAF6)
    val subtle = Color(0xFF7C8274)
}
