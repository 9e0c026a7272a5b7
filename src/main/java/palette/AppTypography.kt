package palette

import androidx.compose.material3.Typography

/** Typography of the home-tool theme: material3 defaults. */
val AppTypography = Typography()
