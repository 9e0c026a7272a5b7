/*
 * Groups a list of advice items under one display label.
 */
package app.calendar

data class CalendarAdviceSection(
    val label: String,
    val items: List<AdviceItem>
)
