package app.calendar.state

import com.example.yangsheng.feature.home.model.SolarTermIcon

/** Today's solar term as the season card and the calendar detail show it. */
data class CalendarState(
    val solarTermIcon: SolarTermIcon,
    val solarTermName: String,
    val lunarDate: String,
    val focus: String,
    val foods: String,
    val avoid: String,
    val exercise: String,
)
