/*
 * Renders one row per step pair inside a ColumnScope, reading checkedStates by each row's index,
 * so checkedStates needs at least as many entries as items. Tapping a row's box runs
 * SleepCheckLambda, which flips that entry, and the button runs SleepCompleteLambda, which sets
 * completeState to true. Both values are Compose state, so each change recomposes this content and
 * re-evaluates the closing message.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import brand.BrandColors
import theme.Palette

// Sleep routine steps, each with a toggleable check box, followed by a completion button.
// The closing message appears once every step is checked and the routine is completed.
internal class SleepDetailLambda1(
    private val items: List<Pair<String, String>>,
    private val completeState: MutableState<Boolean>,
    private val checkedStates: SnapshotStateList<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Each pair is unpacked as stage title then detail text, and the list position serves as
        // both the key into checkedStates and the source of the badge number.
        items.forEachIndexed { index, (stage, detail) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White.copy(alpha = 0.06f), RoundedCornerShape(14.dp))
                    .border(1.dp, Color.White.copy(alpha = 0.08f), RoundedCornerShape(14.dp))
                    .padding(14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The badge shows the 1-based step number, so index 0 displays 1.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(Palette.accent.copy(alpha = 0.42f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = (index + 1).toString(),
                        color = Palette.highlight,
                        fontSize = 12.sp,
                    )
                }
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(stage, color = Color.White.copy(alpha = 0.88f), fontSize = 15.sp)
                    Text(detail, color = Color.White.copy(alpha = 0.58f), fontSize = 14.sp, lineHeight = 22.sp)
                }
                // The box's background and tick both follow checkedStates[index]. The click
                // handler is remembered per list and index, so the same instance is reused across
                // recompositions. The test tag carries the 0-based index, so the third step is
                // tagged sleep-check-2.
                Box(
                    modifier = Modifier
                        .size(26.dp)
                        .background(
                            if (checkedStates[index]) Palette.accent.copy(alpha = 0.78f) else Color.White.copy(alpha = 0.1f),
                            RoundedCornerShape(6.dp),
                        )
                        .clickable(onClick = remember(checkedStates, index) { SleepCheckLambda(checkedStates, index) })
                        .testTag("sleep-check-$index"),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = if (checkedStates[index]) "✓" else "",
                        color = Color.White,
                        fontSize = 14.sp,
                    )
                }
            }
        }
        // The button only ever sets completeState to true and nothing here resets it, so after one
        // press, unchecking a step hides the message and rechecking it brings the message back
        // without another press.
        Button(
            onClick = remember(completeState) { SleepCompleteLambda(completeState) },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("sleep-complete-button"),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = BrandColors.primary, contentColor = Palette.onPrimary),
            content = `ComposableSingletons$HomeDetailScreenKt`.e,
        )

        // Both conditions must hold. With three steps and two checked, pressing the button sets
        // completeState, but the message stays hidden until the third box is ticked. With an empty
        // checkedStates, all returns true, so the button alone shows the message.
        if (checkedStates.all { it } && completeState.value) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("sleep-bravo"),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text("🎉", fontSize = 26.sp)
                Text("你太棒了", color = Palette.highlight, fontSize = 20.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
                Text("坚持养生，身心安定。", color = Color.White.copy(alpha = 0.56f), fontSize = 12.sp)
            }
        }
    }
}
