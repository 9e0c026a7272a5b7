package com.example.yangsheng.feature.home.components

import androidx.appcompat.app.w_2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Recomposes SleepDetail with the flags it was first called with.
internal class SleepDetailLambda2(
    private val `$$changed`: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(args0: Composer, args1: Int) {
        // Forces the lowest bit of the captured flags on, e.g. 4 becomes 5, before passing them
        // on.
        SleepDetail(args0, w_2.z0(`$$changed` or 1))
    }
}
