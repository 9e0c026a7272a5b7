/*
 * Renders the detail page opened from a home tab, as a scrolling list with a back link followed by
 * one card chosen by the destination. Every card is drawn through DetailShell, which supplies the
 * gradient header and a padded column for the body. Each card keeps its own selection or progress
 * in remembered Compose state, so that state starts over when the card leaves composition. The
 * calendar card gets its sections from calendarSections, while the other cards build fixed lists
 * inside remember blocks.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.yangsheng.feature.home.HomeTabDestination
import app.calendar.BreathPhase
import app.calendar.BreathUiPhase as BreathStep
import app.calendar.AdviceItem as DetailItem
import app.calendar.CalendarAdviceSection as DetailSection
import app.calendar.MeridianItem as MeridianHour
import app.calendar.WuxingItem as WuxingElement
import app.calendar.SolarTermGuide.guidesBySolarTerm as seasonSections
import java.util.Calendar
import kotlinx.coroutines.delay
import palette.DetailColors
import app.calendar.state.CalendarState as SeasonInfo
import theme.YsColors
import theme.YsDimens

/**
 * Shows the back link in every case. It then adds at most one detail card for the destination, so
 * a destination with no branch shows only the back link.
 */
@Composable
internal fun HomeDetailScreen(
    destination: HomeTabDestination,
    season: SeasonInfo,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .background(YsColors.BamboolPageBg)
            .testTag("detail-screen"),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The back link is its own lazy item, so it scrolls away with the content and does not
        // stay pinned at the top.
        item {
            // 返回按钮
            Text(
                text = "← 返回",
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .clickable { onBack() },
                color = DetailColors.TextMuted,
                fontSize = 13.sp,
            )
        }
        // Each destination adds a single item holding its whole card. The card's inner rows are
        // laid out inside that item and are not lazily composed.
        when (destination) {
            HomeTabDestination.Calendar -> item { CalendarDetail(season) }
            HomeTabDestination.Meditation -> item { MeditationDetail() }
            HomeTabDestination.Meridian -> item { MeridianDetail() }
            HomeTabDestination.Wuxing -> item { WuxingDetail() }
            HomeTabDestination.Sleep -> item { SleepDetail() }
            else -> Unit
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// 详情卡片 — 渐变头部（emoji + 标题 + 副标题 + 水印字）与内容区
// ═══════════════════════════════════════════════════════════════════════════════

@Composable
fun DetailShell(
    emoji: String? = null,
    title: String,
    subtitle: String,
    gradient: Brush,
    modifier: Modifier = Modifier,
    tag: String? = null,
    selected: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The selected flag swaps the card to a darker brown body and dims the subtitle from 0.72 to
    // 0.58 alpha. Meditation and sleep pass true.
    val containerColor = if (selected) Color(0xFF403528) else YsColors.OldJade
    val subtitleColor = Color.White.copy(alpha = if (selected) 0.58f else 0.72f)
    Card(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
    ) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(YsDimens.DetailHeaderHeight)
                    .background(gradient)
                    .padding(horizontal = 16.dp, vertical = YsDimens.DetailHeaderPaddingVertical),
            ) {
                // The watermark is declared before the Row, so in this Box it is drawn underneath
                // the emoji and title. At 0.08 alpha it only tints the gradient.
                if (tag != null) {
                    // 头部角落的淡色水印字
                    Text(
                        text = tag,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(x = YsDimens.DetailTagOffsetX, y = YsDimens.DetailTagOffsetY),
                        color = Color.White.copy(alpha = 0.08f),
                        fontSize = YsDimens.DetailTagFontSize,
                        fontWeight = FontWeight.Black,
                    )
                }
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null emoji drops the icon, and the title column then starts at the left
                    // padding.
                    if (emoji != null) {
                        Text(
                            text = emoji,
                            color = Color.White.copy(alpha = 0.92f),
                            fontSize = YsDimens.DetailEmojiFontSize,
                        )
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = title,
                            color = Color.White,
                            fontSize = YsDimens.DetailTitleFontSize,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Text(
                            text = subtitle,
                            color = subtitleColor,
                            fontSize = YsDimens.DetailSubtitleFontSize,
                        )
                    }
                }
            }
            // The content lambda runs in a ColumnScope, so callers' children stack with 14dp gaps
            // inside 14dp padding.
            Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                content()
            }
        }
    }
}

/**
 * Collects the vararg items into a list in the order given. Zero items produce a section with an
 * empty list.
 */
fun buildSection(title: String, vararg items: DetailItem): DetailSection =
    DetailSection(title, items.toList())

@Composable
fun AdviceRow(
    name: String,
    description: String,
    dotColor: Color,
) {
    // The background and the border share the same 14dp rounded shape, so the fill does not show
    // past the outline at the corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(YsColors.OldJade, RoundedCornerShape(14.dp))
            .border(1.dp, YsColors.CardBorder, RoundedCornerShape(14.dp))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The 7dp top padding pushes the 10dp dot down beside the title line, because the Row uses
        // its default top alignment.
        Box(
            modifier = Modifier
                .padding(top = 7.dp)
                .size(10.dp)
                .background(dotColor, CircleShape),
        )
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                text = name,
                color = DetailColors.TextPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = description,
                color = DetailColors.TextBody,
                fontSize = 14.sp,
                lineHeight = 26.sp,
            )
        }
    }
}

@Composable
fun BreathMetric(
    value: String,
    label: String,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value,
            color = DetailColors.Highlight,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = label,
            color = Color.White.copy(alpha = 0.52f),
            fontSize = 12.sp,
        )
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// 节气养生历详情
// ═══════════════════════════════════════════════════════════════════════════════

@Composable
fun CalendarDetail(season: SeasonInfo) {
    // Keyed on season, so the section list is rebuilt only when a different SeasonInfo instance or
    // value arrives. The selectedTab below is not keyed, so it survives a season change.
    val sections = remember(season) { calendarSections(season) }
    var selectedTab by remember { mutableStateOf(0) }
    // 节气图标对应的表情，按图标序号取
    val emoji = when (season.solarTermIcon.ordinal) {
        // Ordinals 0 through 23 are mapped, and several share an emoji. For example, ordinal 9 or
        // 10 gives the wheat emoji. Any other ordinal throws instead of falling back.
        0, 20 -> "❄\uFE0F"
        1, 22 -> "☃\uFE0F"
        2 -> "🌱"
        3, 7 -> "🌧\uFE0F"
        4, 8 -> "🌿"
        5 -> "🌸"
        6 -> "🍃"
        9, 10 -> "🌾"
        11 -> "☀\uFE0F"
        12 -> "🌤\uFE0F"
        13 -> "🌞"
        14 -> "🍂"
        15, 19 -> "🍁"
        16 -> "🌫\uFE0F"
        17 -> "🌕"
        18 -> "💧"
        21 -> "🌨\uFE0F"
        23 -> "🌙"
        else -> throw NoWhenBranchMatchedException()
    }
    val gradient = Brush.linearGradient(listOf(Color(0xFF4B6839), Color(0xFF657C4A)))

    DetailShell(
        emoji = emoji,
        title = "节气养生历",
        subtitle = "顺应节气，调和身心",
        gradient = gradient,
        tag = "养",
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each label writes its own index into selectedTab, and that index is also used to
            // highlight the active label.
            sections.forEachIndexed { index, section ->
                Text(
                    text = section.label,
                    modifier = Modifier.clickable { selectedTab = index },
                    color = if (selectedTab == index) DetailColors.Highlight else DetailColors.TextMuted,
                    fontWeight = if (selectedTab == index) FontWeight.SemiBold else null,
                )
            }
        }
        // getOrNull guards against a stored index past the end, for example after a new season
        // yields fewer sections. In that case the body is empty. Positive items get the highlight
        // dot, and the others get the muted dot.
        sections.getOrNull(selectedTab)?.items.orEmpty().forEach { item ->
            AdviceRow(
                name = item.title,
                description = item.description,
                dotColor = if (item.positive) DetailColors.Highlight else DetailColors.TextMuted,
            )
        }
    }
}

/** 按节气名取预置的养生分区，没有时用节气信息生成 */
private fun calendarSections(season: SeasonInfo): List<DetailSection> {
    // Keeps only the text before the first " ·", then before the first " 路". For example, "立春 ·
    // 东风解冻" becomes "立春". A name without either separator is used whole.
    var termName = season.solarTermName.substringBefore(" ·").substringBefore(" 路")
    // A blank name becomes "当季". Both the map lookup and the generated sentences then use that
    // word.
    if (termName.isBlank()) {
        termName = "当季"
    }
    // A preset guide for the term wins. Otherwise four sections are built, with tips from the
    // season's fields plus fixed sentences that embed termName.
    return seasonSections[termName] ?: listOf(
        buildSection(
            "饮食",
            DetailItem("宜食食材", season.foods, true),
            DetailItem("忌食提醒", season.avoid, false),
        ),
        buildSection(
            "起居",
            DetailItem("养生重点", season.focus, true),
            DetailItem("顺时起居", "顺应" + termName + "时节，保持作息规律，注意随气候变化增减衣物。", true),
        ),
        buildSection(
            "运动",
            DetailItem("运动建议", season.exercise, true),
            DetailItem("舒展为宜", "以舒展筋骨、微微出汗为宜，避免过度劳累，保持气血和畅。", true),
        ),
        buildSection(
            "情志",
            DetailItem("节气调心", "在" + termName + "期间宜保持情绪平和，少急躁，多舒展。", true),
            DetailItem("静心观息", "每天留出10分钟静坐调息，有助于安神、缓解紧张。", true),
        ),
    )
}

// ═══════════════════════════════════════════════════════════════════════════════
// 静心冥想详情
// ═══════════════════════════════════════════════════════════════════════════════

@Composable
fun MeditationDetail() {
    val phases = remember {
        listOf(BreathPhase("吸气", 4), BreathPhase("屏息", 7), BreathPhase("呼气", 8))
    }
    // 4 + 7 + 8 gives a 19-second breathing cycle.
    val cycleSeconds = phases.sumOf { it.seconds }
    // Ticks once per second after an initial delay and wraps with modulo, so the value stays in
    // 0..18. The coroutine lives only while this card is composed.
    val elapsedSeconds by produceState(initialValue = 0) {
        while (true) {
            delay(1000)
            value = (value + 1) % cycleSeconds
        }
    }
    // 按已过秒数找出当前呼吸阶段及其剩余秒数
    val currentStep = run {
        // Walks the phases and subtracts each length until the remaining count falls inside one.
        // For example, at 12 elapsed seconds, 12 ≥ 4 leaves 8, 8 ≥ 7 leaves 1, and 1 < 8 gives 呼气
        // with 8 − 1 = 7 seconds left.
        var remaining = elapsedSeconds
        for (phase in phases) {
            if (remaining < phase.seconds) {
                return@run BreathStep(phase.name, phase.seconds - remaining)
            }
            remaining -= phase.seconds
        }
        BreathStep(phases.last().name, phases.last().seconds)
    }

    val infiniteTransition = rememberInfiniteTransition()
    // The pulse runs on its own animation clock, not on elapsedSeconds. Each grow or shrink
    // between 1.0 and 1.15 takes 19000 ms and then reverses.
    val breathScale = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.15f,
        animationSpec = infiniteRepeatable(
            animation = tween(19000),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    val gradient = Brush.linearGradient(listOf(Color(0xFF433829), Color(0xFF5A4B38)))

    DetailShell(
        emoji = "🧘",
        title = "静心冥想",
        subtitle = "跟随呼吸，放松身心",
        gradient = gradient,
        tag = "禅",
        selected = true,
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // scale changes only how the circle is drawn, not its layout size. The 15% growth
            // therefore does not move the metrics row below it.
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .scale(breathScale.value)
                    .background(Color.White.copy(alpha = 0.12f), CircleShape),
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            BreathMetric(value = currentStep.name, label = "当前")
            // Shows the seconds left in the current phase, counting down each tick. It is the
            // phase length minus the seconds already spent in it.
            BreathMetric(value = currentStep.remaining.toString(), label = "秒")
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// 经络时辰详情
// ═══════════════════════════════════════════════════════════════════════════════

@Composable
fun MeridianDetail() {
    // The twelve entries are in 子..亥 order, so list position equals the index the hour mapping
    // below produces.
    val hours = remember {
        listOf(
            MeridianHour("子", "23-01", "胆经", "木", "胆经当令，适合进入深睡，帮助代谢更新。", "23点前尽量入睡，侧卧更利于休息。"),
            MeridianHour("丑", "01-03", "肝经", "木", "肝经最旺，身体进入修复与解毒阶段。", "避免熬夜，给肝脏完整修复时间。"),
            MeridianHour("寅", "03-05", "肺经", "金", "肺气开始舒展，呼吸系统逐渐活跃。", "易醒者注意保暖，可喝一杯温水。"),
            MeridianHour("卯", "05-07", "大肠经", "金", "大肠经当令，适合起床排便、清理肠道。", "晨起温水一杯，帮助肠道蠕动。"),
            MeridianHour("辰", "07-09", "胃经", "土", "胃经时盛，早餐吸收效率最佳。", "早餐宜热食，少冷饮冷食。"),
            MeridianHour("巳", "09-11", "脾经", "土", "脾经当令，适合集中精力学习和工作。", "久坐容易困乏，适当起身活动。"),
            MeridianHour("午", "11-13", "心经", "火", "心经时盛，适合短暂午休养神。", "午睡15到30分钟即可，不宜过长。"),
            MeridianHour("未", "13-15", "小肠经", "火", "小肠经运化活跃，午餐营养吸收更充分。", "午饭尽量在13点前吃完。"),
            MeridianHour("申", "15-17", "膀胱经", "水", "膀胱经当令，适合补水与轻活动。", "下午记得补水，帮助代谢排浊。"),
            MeridianHour("酉", "17-19", "肾经", "水", "肾经最时，宜收心归静，避免剧烈运动。", "可按摩涌泉穴，帮助补肾固本。"),
            MeridianHour("戌", "19-21", "心包经", "火", "心包经旺盛，适合放松情绪，调和身心。", "听轻音乐、散步都很合适。"),
            MeridianHour("亥", "21-23", "三焦经", "火", "三焦经通百脉，应逐步进入睡前状态。", "减少刷屏，慢慢收心准备入睡。"),
        )
    }
    // The initial index comes from the device clock once, when the card first composes. It does
    // not advance while the card stays open. Hours 21 and 22 fall to else and give 亥.
    var selectedIndex by remember {
        // 当前时辰序号：子时（23–1 点）为 0，之后每两小时进一
        val index = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            // 23 and 0 both map to 子, which spans midnight. For example, 14:00 maps to 7, which is
            // 未 (13–15).
            23, 0 -> 0
            1, 2 -> 1
            3, 4 -> 2
            5, 6 -> 3
            7, 8 -> 4
            9, 10 -> 5
            11, 12 -> 6
            13, 14 -> 7
            15, 16 -> 8
            17, 18 -> 9
            19, 20 -> 10
            else -> 11
        }
        mutableStateOf(index)
    }
    // Safe to index directly, because selectedIndex only ever holds 0..11, from the hour mapping
    // or a tap.
    val current = hours[selectedIndex]
    val gradient = Brush.linearGradient(listOf(Color(0xFF6A3B24), Color(0xFF845136)))

    DetailShell(
        emoji = "🫀",
        title = "经络时辰",
        subtitle = "十二时辰对应十二经络，顺时而养",
        gradient = gradient,
        tag = "络",
    ) {
        // Twelve labels are wider than the card, so the row scrolls horizontally. Its scroll
        // position is remembered per composition.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            hours.forEachIndexed { index, hour ->
                Text(
                    text = hour.shortTime,
                    modifier = Modifier.clickable { selectedIndex = index },
                    color = if (selectedIndex == index) DetailColors.Highlight else DetailColors.TextMuted,
                    fontWeight = if (selectedIndex == index) FontWeight.SemiBold else null,
                )
            }
        }
        DetailLine("时段", current.range)
        DetailLine("经络", current.organ)
        DetailLine("五行", current.element)
        DetailLine("特点", current.description)
        DetailLine("建议", current.tip)
    }
}

@Composable
fun DetailLine(key: String, value: String) {
    // Each weight is a share of the Row's width after the 10dp gap, so the key column takes about
    // a quarter.
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            text = key,
            modifier = Modifier.weight(0.26f),
            color = DetailColors.TextMuted,
            fontSize = 13.sp,
        )
        Text(
            text = value,
            modifier = Modifier.weight(0.74f),
            color = DetailColors.TextBody,
            fontSize = 15.sp,
            lineHeight = 22.sp,
        )
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// 睡前养身功详情
// ═══════════════════════════════════════════════════════════════════════════════

@Composable
fun SleepDetail() {
    val exercises = remember {
        listOf(
            "🫁 腹式呼吸" to "仰卧，手放于腹部，吸气3秒、呼气5秒，重复10次。",
            "🦵 腿部拉伸" to "坐床沿，前屈伸展腿后侧，每次保持20秒。",
            "🦶 按摩涌泉穴" to "双手搓热后按揉脚底涌泉穴，各100次。",
            "🧘 睡前冥想" to "闭目静坐，放空思绪，默念“静”字，持续5分钟。",
        )
    }
    // Four flags, one per exercise by index. The count must stay equal to the exercises list, or
    // the index lookups below go out of range.
    val checkedItems = remember { mutableStateListOf(false, false, false, false) }
    var isChecked by remember { mutableStateOf(false) }
    val gradient = Brush.linearGradient(listOf(Color(0xFF4A3A2E), Color(0xFF5B4638)))

    DetailShell(
        emoji = "🌙",
        title = "睡前养身功",
        subtitle = "每晚打卡，积累健康",
        gradient = gradient,
        selected = true,
    ) {
        // Tapping anywhere on a row flips that exercise's flag, so a second tap unchecks it.
        exercises.forEachIndexed { index, (name, desc) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { checkedItems[index] = !checkedItems[index] },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Text(
                    text = if (checkedItems[index]) "✓" else "○",
                    color = Color.White,
                )
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = name,
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = desc,
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 13.sp,
                    )
                }
            }
        }
        // The button is enabled only when all four flags are true and the day is not yet marked.
        // Once isChecked is set it has no path back to false, but it is remembered state and
        // resets when the card is recomposed fresh.
        Text(
            text = if (isChecked) "今日已打卡" else "完成打卡",
            modifier = Modifier.clickable(enabled = !isChecked && checkedItems.all { it }) { isChecked = true },
            color = DetailColors.Highlight,
            fontWeight = FontWeight.Bold,
        )
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// 五行速查详情
// ═══════════════════════════════════════════════════════════════════════════════

@Composable
fun WuxingDetail() {
    // Each entry carries its own background and foreground colours, which are used for its chip
    // below.
    val elements = remember {
        listOf(
            WuxingElement(
                "木", "肝、胆", "春季", "怒",
                "主生发、条达与舒展，像春木向上舒长，重在让气机保持流动通畅。",
                "酸味养肝，宜多舒展。",
                "生火 · 克土 · 被水生 · 被金克",
                Color(0xFFEAF2E3), Color(0xFF5B7A42),
            ),
            WuxingElement(
                "火", "心、小肠", "夏季", "喜",
                "主温热、升腾与外放，像火性照耀四方，重在维持心神明朗与气血通达。",
                "苦味清心，宜静养心神。",
                "生土 · 克金 · 被木生 · 被水克",
                Color(0xFFF7E6DE), Color(0xFFB35B41),
            ),
            WuxingElement(
                "土", "脾、胃", "长夏", "思",
                "主承载、化生与中和，像土地孕养万物，重在脾胃运化与整体平衡。",
                "甘味健脾，重在调和运化。",
                "生金 · 克水 · 被火生 · 被木克",
                Color(0xFFF5EAD8), Color(0xFF9A722A),
            ),
            WuxingElement(
                "金", "肺、大肠", "秋季", "忧",
                "主收敛、肃降与清润，像秋气渐收渐静，重在养肺润燥与整理气机。",
                "辛味润肺，宜收敛肃降。",
                "生水 · 克木 · 被土生 · 被火克",
                Color(0xFFF0F1F3), Color(0xFF7A7A86),
            ),
            WuxingElement(
                "水", "肾、膀胱", "冬季", "恐",
                "主闭藏、下行与内守，像冬水深藏蓄势，重在养肾藏精与安定内气。",
                "咸味养肾，贵在藏精守气。",
                "生木 · 克火 · 被金生 · 被土克",
                Color(0xFFE1ECF5), Color(0xFF4B6788),
            ),
        )
    }
    // Null means no element is selected, and the detail lines are hidden.
    var selectedElement by remember { mutableStateOf<Int?>(null) }
    val selected = selectedElement?.let { elements[it] }
    val gradient = Brush.linearGradient(listOf(Color(0xFF6A531E), Color(0xFF836729)))

    DetailShell(
        emoji = "☯",
        title = "五行速查",
        subtitle = "金木水火土，相生相克，万物之本",
        gradient = gradient,
        tag = "行",
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            elements.forEachIndexed { index, element ->
                Text(
                    text = element.element,
                    modifier = Modifier
                        .background(element.bg, CircleShape)
                        .clickable { selectedElement = if (selectedElement == index) null else index }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = element.fg,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        // selected is derived from the index on every recomposition, so the lines always match the
        // chip highlighted by the last tap.
        if (selected != null) {
            DetailLine("脏腑", selected.organ)
            DetailLine("季节", selected.season)
            DetailLine("情志", selected.emotion)
            DetailLine("特性", selected.trait)
            DetailLine("调养", selected.tip)
            DetailLine("关系", selected.relation)
        }
    }
}
