/*
 * Holds a breathing phase name with its remaining count for display.
 */
package app.calendar

data class BreathUiPhase(
    val name: String,
    val remaining: Int
)
