/*
 * Click handler that sets a shared boolean state to true; SleepDetailLambda1 reads it as its
 * completion flag.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Marks the sleep routine as completed.
internal class SleepCompleteLambda(
    private val expanded: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
