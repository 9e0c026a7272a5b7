/*
 * Flips the Boolean at index in place; an out-of-range index throws.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.runtime.snapshots.SnapshotStateList

private fun SleepToggle(checked: SnapshotStateList<Boolean>, index: Int) {
    checked[index] = !checked[index]
}
