package theme

import androidx.compose.ui.graphics.Color

/** Page and card colours of the home-tool detail screen. */
object YsColors {
    val BamboolPageBg = Color(0xFFF5F3EC)
    val OldJade = Color(0xFFE6EDDD)
    val CardBorder = Color(0xFFCFD8C4)
}
