/*
 * Holds one solar term's month and day, its season and icon, and advice text on focus, foods,
 * avoidances and exercise.
 */
package app.calendar.state

import com.example.yangsheng.feature.home.model.SolarTermIcon

data class SolarTermInfo(
    val name: String,
    val month: Int,
    val day: Int,
    val season: String,
    val icon: SolarTermIcon,
    val focus: String,
    val foods: String,
    val avoid: String,
    val exercise: String,
)
