/*
 * Captures a CalendarState and renders CalendarDetail with it when invoked. In place of the
 * changed argument, it passes flagBits with its lowest bit set through updateChangedFlags.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calendar.state.CalendarState

internal class CalendarDetailContent(
    private val state: CalendarState,
    private val flagBits: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        CalendarDetail(
            state = state,
            composer = composer,
            changed = updateChangedFlags(flagBits or 1)
        )
    }
}
