/*
 * Groups everything the home tab shows: header, tool cards, today's season and today's hexagram.
 */
package app.calendar.state

data class HomeTabData(
    val header: HomeHeaderModel,
    val tools: List<HomeToolCardModel>,
    val todaySeason: CalendarState,
    val todayHexagram: TodayHexagramModel,
)
