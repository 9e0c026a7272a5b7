/*
 * Click handler that writes its fixed tab index into the shared selectedDay state, which selects
 * that tab.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.runtime.MutableState

internal class CalendarDayClick(
    private val index: Int,
    private val selectedDay: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        selectedDay.value = index
    }
}
