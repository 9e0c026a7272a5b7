/*
 * Builds today's seasonal data and renders a tool detail screen for any destination other than
 * Home. Each composition reads the current date, but the seasonal model is rebuilt only when that
 * date changes. The model picks the current solar term from SolarTermTable and formats the date
 * strings. The season part is then passed to HomeDetailScreen together with the destination and
 * the back callback.
 */
package com.example.yangsheng.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.example.yangsheng.feature.home.components.HomeDetailScreen
import com.example.yangsheng.feature.home.model.ToolAccent
import app.calendar.state.CalendarState
import app.calendar.state.DateComparator
import app.calendar.state.HomeHeaderModel
import app.calendar.state.HomeTabData
import app.calendar.state.HomeToolCardModel
import app.calendar.state.SolarTermTable
import app.calendar.state.TodayHexagramModel
import java.time.LocalDate
import java.time.MonthDay

@Composable
fun HomeToolDetailContent(
    destination: HomeTabDestination,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    // Fails with IllegalArgumentException when given Home, which has no detail screen here.
    require(destination != HomeTabDestination.Home) {
        "HomeToolDetailContent only supports tool detail destinations."
    }

    val today = LocalDate.now()
    // Keyed on the date, so the block reruns on the first recomposition after the date changes,
    // not on every recomposition.
    val homeTabData = remember(today) {
        val md = MonthDay.from(today)
        // Latest solar term that began on or before today; before the first one of the year, the year's last term applies.
        val sortedTerms = SolarTermTable.terms
            .sortedWith(DateComparator())
        // For example, if today falls before every term's month and day, lastOrNull finds nothing
        // and the last entry of the sorted list is used.
        val solarTerm = sortedTerms
            .lastOrNull { MonthDay.of(it.month, it.day) <= md }
            ?: sortedTerms.last()
        // Built from the Gregorian month and day: March 5 gives 3月5日, and CalendarState's
        // lunarDate receives it with a 阳历 prefix.
        val lunarDate = "${today.monthValue}月${today.dayOfMonth}日"

        HomeTabData(
            header = HomeHeaderModel(dateText = lunarDate),
            tools = listOf(
                HomeToolCardModel("calendar", "养生历", "节气食疗", "起居建议", "🌿", ToolAccent.Moss),
                HomeToolCardModel("meridian", "经络时辰", "十二经络", "最佳调养时间", "🫀", ToolAccent.Rust),
                HomeToolCardModel("meditation", "静心冥想", "呼吸引导", "放松身心", "🧘", ToolAccent.Stone, "禅"),
                HomeToolCardModel("wuxing", "五行查询", "五行属性", "相生相克", "☯", ToolAccent.Gold),
                HomeToolCardModel("sleep", "睡前养身功", "每晚打卡", "助眠拉伸 · 养成好习惯", "🌙", ToolAccent.Stone),
            ),
            todaySeason = CalendarState(
                solarTermIcon = solarTerm.icon,
                solarTermName = "${solarTerm.name} · ${solarTerm.season}",
                lunarDate = "阳历$lunarDate",
                focus = solarTerm.focus,
                foods = solarTerm.foods,
                avoid = solarTerm.avoid,
                exercise = solarTerm.exercise,
            ),
            todayHexagram = TodayHexagramModel(),
        )
    }

    // Only the todaySeason part of homeTabData is passed on to the screen.
    HomeDetailScreen(
        destination = destination,
        season = homeTabData.todaySeason,
        onBack = onBack,
        modifier = modifier,
    )
}
