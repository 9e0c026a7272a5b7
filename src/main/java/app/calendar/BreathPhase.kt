/*
 * A named breathing step paired with its length in seconds.
 */
package app.calendar

data class BreathPhase(
    val name: String,
    val seconds: Int
)
