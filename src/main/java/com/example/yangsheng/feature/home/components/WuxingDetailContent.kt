/*
 * Draws a row of equal-width element chips with a detail card for one element below it. Tapping a
 * chip writes its index into the shared selectedIndex state, and that state alone decides which
 * chip gets a coloured border. The card shows whatever selectedItem the caller passes and does not
 * read selectedIndex, so the caller must derive selectedItem from that index to keep the two in
 * step.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import palette.AppColors
import tokens.ColorTokens
import app.calendar.WuxingItem

/**
 * Content of the five-elements detail shell: a row of selectable element chips,
 * followed by a card for the selected element.
 */
@Composable
internal fun ColumnScope.WuxingDetailContent(
    items: List<WuxingItem>,
    selectedIndex: MutableState<Int?>,
    selectedItem: WuxingItem
) {
    // Chips sit 7 dp apart and are centred vertically, so a chip with a shorter label still lines
    // up with its neighbours.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The list position, not the element name, is what gets compared and stored. The test tag
        // uses item.element, so two items with the same element would share a tag.
        items.forEachIndexed { index, item ->
            run {
                // weight(1f) splits the row width evenly, so four items each get a quarter of what
                // is left after the gaps. The border is always drawn and only its colour switches
                // to transparent when the chip is not selected. remember, keyed on the state and
                // the index, keeps the same click lambda across recompositions. Padding comes
                // after border and clickable, so the border and the tap area both cover the padded
                // space.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(item.bg, RoundedCornerShape(11.dp))
                        // only the selected chip shows its border
                        .border(
                            1.5.dp,
                            if (selectedIndex.value == index) item.fg else Color.Transparent,
                            RoundedCornerShape(11.dp)
                        )
                        .clickable(
                            onClick = remember(selectedIndex, index) {
                                { selectedIndex.value = index }
                            }
                        )
                        .padding(horizontal = 5.dp, vertical = 10.dp)
                        .testTag("wuxing-item-${item.element}"),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The element name is drawn large and bold in the item's own foreground
                    // colour, the same colour used for the selected border.
                    Text(
                        text = item.element,
                        color = item.fg,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = item.season,
                        color = AppColors.subtle,
                        fontSize = 11.sp
                    )
                }
            }
        }
    }
    // The card content is a column, so the two texts stack, name over season.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = ColorTokens.cardContainer)
    ) {
        Text(
            text = selectedItem.element,
            color = selectedItem.fg
        )
        Text(
            text = selectedItem.season,
            color = AppColors.subtle
        )
    }
}
