/*
 * Lazy-list item that renders CalendarDetail for the captured CalendarState. It skips entirely
 * when changed masked with 0x51 equals 16 and the composer is skipping.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.calendar.state.CalendarState

internal class HomeDetailCalendarItem(
    private val state: CalendarState,
    private val flagBits: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * Bits 4 to 6 of flagBits land in bits 1 to 3. For example, 56 shr 3 = 7 and 7 and 0xE = 6, so
     * bit 3 of flagBits is dropped.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Forwards the state's changed bits from the enclosing screen.
        CalendarDetail(
            state = state,
            composer = composer,
            changed = 0 or (flagBits shr 3 and 0xE)
        )
    }
}
