/*
 * Holds the texts shown in the home header; only dateText has to be given, and every other field
 * has a default.
 */
package app.calendar.state

data class HomeHeaderModel(
    val dateText: String,
    val title: String = "",
    val highlight: String = "",
    val verseTop: String = "",
    val verseBottom: String = "",
    val source: String = "",
    val watermark: String = ""
)
