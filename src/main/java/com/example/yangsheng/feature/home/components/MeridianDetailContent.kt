/*
 * Draws a grid of time-slot cells, four per row, from the meridians list, and below it a card with
 * MeridianSummary for the meridian argument. The caller owns the selection in selectedIndex. A
 * tapped cell writes its flat index there, and every cell compares itself against that value to
 * pick its highlight colours. The card reads the meridian argument rather than
 * meridians[selectedIndex], so the caller must keep the two in step. The ColumnScope receiver
 * means this is called inside a Column, which gets the grid and the card as two children.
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
import colors.HomeColors
import app.calendar.MeridianItem
import theme.ThemeColors

/**
 * 时辰选择网格 + MeridianSummary 卡片。
 */
@Composable
fun ColumnScope.MeridianDetailContent(
    meridians: List<MeridianItem>,
    selectedIndex: MutableState<Int>,
    meridian: MeridianItem
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // chunked(4) splits the flat list into rows. For example, 10 items give rows of 4, 4 and
        // 2. Cells in a short last row share the full width through weight(1f), so each of those
        // two cells takes half.
        meridians.chunked(4).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // indexOf returns the first equal element, so two equal items in the list would
                // get the same index and highlight together.
                row.forEach { item ->
                    // Index in the flat list, not in the row
                    val idx = meridians.indexOf(item)
                    // If selectedIndex.value is outside the list's range, no cell is highlighted.
                    val isSelected = idx == selectedIndex.value
                    // The click lambda is remembered per selectedIndex and idx, so recomposition
                    // reuses it. A tap only writes the index, and the new colours appear when
                    // recomposition reads the changed state.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                if (isSelected) Color(0xFFF6E8DE) else HomeColors.ItemBackground,
                                RoundedCornerShape(11.dp)
                            )
                            .border(
                                1.5.dp,
                                if (isSelected) Color(0xFFD3A07C) else HomeColors.Border,
                                RoundedCornerShape(11.dp)
                            )
                            .clickable(onClick = remember(selectedIndex, idx) { { selectedIndex.value = idx } })
                            .padding(horizontal = 4.dp, vertical = 10.dp)
                            .testTag("meridian-item-$idx"),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            "${item.shortTime}时",
                            color = HomeColors.TextPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(item.range, color = HomeColors.TextSecondary, fontSize = 11.sp)
                        Text(
                            item.organ,
                            fontSize = 12.sp,
                            color = Color(0xFF9C593F),
                        )
                    }
                }
            }
        }
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.Surface)
    ) {
        MeridianSummary(meridian = meridian)
    }
}
