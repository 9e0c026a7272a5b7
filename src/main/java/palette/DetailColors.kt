package palette

import androidx.compose.ui.graphics.Color

/** Text colours of the home-tool detail cards. */
object DetailColors {
    val TextPrimary = Color(0xFF2F3A2A)
    val TextBody = Color(0xFF4A5244)
    val TextMuted = Color(0xFF7C8274)
    val Highlight = Color(0xFFD2782A)
}
