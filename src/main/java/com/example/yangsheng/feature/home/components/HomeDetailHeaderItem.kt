/*
 * Header item for a lazy list: a full-width padded Box that overlays a back button at the start
 * edge and a title chosen from the destination, centered. Tapping the back area calls the captured
 * onBack, and the item itself holds no state. Rendering is skipped under the same 0x51 mask check
 * that the other items use.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.yangsheng.feature.home.HomeTabDestination
import theme.BackArrowColor
import theme.BackButtonSize
import theme.HeaderBottomPadding
import theme.HeaderTopPadding
import theme.TitleColor

internal class HomeDetailHeaderItem(
    private val onBack: () -> Unit,
    private val destination: HomeTabDestination
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = HeaderTopPadding,
                    end = 16.dp,
                    bottom = HeaderBottomPadding
                )
        ) {
            // The back target is a fixed BackButtonSize square tagged detail-back, so its tap area
            // does not depend on the glyph's width.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(BackButtonSize)
                    .clickable(onClick = onBack)
                    .testTag("detail-back"),
                contentAlignment = Alignment.CenterStart
            ) {
                // The escaped character is drawn as the arrow glyph, nudged 2 dp in from the start
                // edge.
                Text(
                    text = "\u2039",
                    modifier = Modifier.padding(start = 2.dp),
                    color = BackArrowColor,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Light
                )
            }
            // Maps each destination to its Chinese title. This when expression has no else branch,
            // so a new HomeTabDestination value needs its own case here for the code to compile.
            val title = when (destination) {
                HomeTabDestination.HOME -> "首页"
                HomeTabDestination.LIFE_CALENDAR -> "养生历"
                HomeTabDestination.MERIDIAN -> "经络时辰"
                HomeTabDestination.MEDITATION -> "静心冥想"
                HomeTabDestination.WUXING -> "五行查询"
                HomeTabDestination.SLEEP -> "睡前养身功"
            }
            // Aligned to the Box center rather than placed after the back button, so the title
            // stays centered across the full width.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = TitleColor,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
