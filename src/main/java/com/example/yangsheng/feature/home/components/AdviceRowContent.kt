/*
 * Holds one advice row's title, detail and tint, and renders AdviceRow with them whenever it is
 * invoked with a composer.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

internal class AdviceRowContent(
    private val title: String,
    private val detail: String,
    private val tint: Color,
    private val flagBits: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed value is ignored: flagBits with bit 0 forced on goes through
        // updateChangedFlags instead.
        AdviceRow(
            title = title,
            detail = detail,
            tint = tint,
            composer = composer,
            changed = updateChangedFlags(flagBits or 1)
        )
    }
}
