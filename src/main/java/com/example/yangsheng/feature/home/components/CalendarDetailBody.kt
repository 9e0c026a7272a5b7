/*
 * Renders a row of equally weighted day tabs, followed by the advice items of the selected day.
 * The selected index lives in the shared selectedDay state. Tapping a tab writes its index through
 * a CalendarDayClick. Because this block reads that state, the change recomposes it, so the tab
 * styling and the listed items follow the new value.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar.CalendarAdviceSection
import palette.AccentBorderColor
import palette.AccentColor
import palette.MutedTextColor
import palette.TabBorderColor
import palette.TabSurfaceColor

internal class CalendarDetailBody(
    private val days: List<CalendarAdviceSection>,
    private val selectedDay: MutableState<Int>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // 0x51 masks bits 0, 4 and 6, so only a masked value of exactly 16 lets the body be
        // skipped, and only while the composer reports skipping. For example, changed = 16 can
        // skip, but changed = 17 sets bit 0 and always renders.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            days.forEachIndexed { index, day ->
                val selected = index == selectedDay.value
                // Keyed on the state and the index, so each tab keeps the same click lambda across
                // recompositions instead of getting a new one on every pass.
                val onClick: () -> Unit = remember(selectedDay, index) {
                    CalendarDayClick(index = index, selectedDay = selectedDay)
                }
                // Background and border come before clickable and padding, so the rounded fill,
                // the outline and the tap area all include the padded space. The test tag embeds
                // the day label.
                Text(
                    text = day.label,
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            color = if (selected) Color(0xFFF3EBD9) else TabSurfaceColor,
                            shape = RoundedCornerShape(14.dp)
                        )
                        .border(
                            width = 1.5.dp,
                            color = if (selected) AccentBorderColor else TabBorderColor,
                            shape = RoundedCornerShape(14.dp)
                        )
                        .clickable(onClick = onClick)
                        .padding(horizontal = 5.dp, vertical = 11.dp)
                        .testTag("calendar-tab-${day.label}"),
                    color = if (selected) AccentColor else MutedTextColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
        // Indexes days directly, so an empty list or an out-of-range selectedDay throws instead of
        // showing nothing.
        val items = days[selectedDay.value].items
        // Each item becomes an AdviceRow with changed = 0. Positive items get AccentColor and all
        // others one fixed color.
        items.forEach { item ->
            AdviceRow(
                title = item.title,
                detail = item.description,
                tint = if (item.positive) {
                    AccentColor
                } else {
                    Color(0xFFB45A43)
                },
                composer = composer,
                changed = 0
            )
        }
    }
}
