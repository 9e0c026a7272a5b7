/*
 * Plain text fields describing one time slot: range, organ, element, tip.
 */
package app.calendar

data class MeridianItem(
    val shortTime: String,
    val range: String,
    val organ: String,
    val element: String,
    val description: String,
    val tip: String
)
