/*
 * Fixed sizes of the detail card header; the sp font sizes scale with the user's font setting, the
 * dp ones do not.
 */
package theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the home-tool detail card header. */
object YsDimens {
    val DetailHeaderHeight = 96.dp
    val DetailHeaderPaddingVertical = 16.dp
    val DetailTagOffsetX = 8.dp
    val DetailTagOffsetY = 14.dp
    val DetailTagFontSize = 64.sp
    val DetailEmojiFontSize = 32.sp
    val DetailTitleFontSize = 20.sp
    val DetailSubtitleFontSize = 13.sp
}
