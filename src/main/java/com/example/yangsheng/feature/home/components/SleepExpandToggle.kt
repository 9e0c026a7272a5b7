/*
 * Sets the shared expanded state to true and never sets it back.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.runtime.MutableState

private fun SleepExpandToggle(expanded: MutableState<Boolean>) {
    expanded.value = true
}
