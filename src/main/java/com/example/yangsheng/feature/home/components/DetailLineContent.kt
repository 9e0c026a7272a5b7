/*
 * Holds a label and value pair and renders DetailLine with them when invoked. The caller's changed
 * value is replaced by flagBits or 1 after updateChangedFlags.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class DetailLineContent(
    private val label: String,
    private val value: String,
    private val flagBits: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        DetailLine(
            label = label,
            value = value,
            composer = composer,
            changed = updateChangedFlags(flagBits or 1)
        )
    }
}
