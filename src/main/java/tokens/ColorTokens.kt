package tokens

import androidx.compose.ui.graphics.Color

/** Container colour of the five-elements card. */
object ColorTokens {
    val cardContainer = Color(0xFFFBFAF6)
}
