/*
 * Fills a card's ColumnScope with labelled DetailLine rows for a WuxingItem, or with a single
 * placeholder line when the item is null.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.WuxingItem

// Details of the selected element, or a hint line while nothing is selected.
internal class WuxingDetailCardLambda(
    private val item: WuxingItem?,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Null stands for no selection. The placeholder keeps the first label so the card's
            // top line reads the same either way.
            if (item == null) {
                DetailLine("对应脏腑", "—— 点击上方五行查看详情")
            } else {
                // Six fixed label and field pairs are shown in this order, one DetailLine each:
                // organ, season, emotion, tip, relation and trait.
                listOf(
                    "对应脏腑" to item.organ,
                    "时盛季节" to item.season,
                    "对应情志" to item.emotion,
                    "养生提示" to item.tip,
                    "相生相克" to item.relation,
                    "特性" to item.trait,
                ).forEach { (label, value) ->
                    DetailLine(label, value)
                }
            }
        }
    }
}
