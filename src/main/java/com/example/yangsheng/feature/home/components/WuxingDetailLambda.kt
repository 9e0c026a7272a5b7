/*
 * Click handler that writes its fixed index into a shared Int state, so the selection always holds
 * the last tapped element.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Selects the element at the given index.
internal class WuxingDetailLambda(
    private val index: Int,
    private val selectedState: MutableState<Int>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        selectedState.value = index
    }
}
