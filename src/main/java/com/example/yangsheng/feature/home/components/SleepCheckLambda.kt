package com.example.yangsheng.feature.home.components

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Lambda

// Toggles the check box of one sleep step.
internal class SleepCheckLambda(
    private val checked: SnapshotStateList<Boolean>,
    private val index: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Flips one step's state; index must lie within the list's bounds.
        checked[index] = !checked[index]
    }
}
