/*
 * Holds the hexagram text for today; every field has a default, so it can be built with no
 * arguments.
 */
package app.calendar.state

data class TodayHexagramModel(
    val symbol: String = "",
    val name: String = "",
    val subtitle: String = "",
    val description: String = "光明温暖，照耀四方。今日宜主动出击，以热情感染他人。",
)
