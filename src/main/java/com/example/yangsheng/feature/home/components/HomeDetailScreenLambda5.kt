/*
 * Shows one fixed text inside a RowScope through TextKt.c, using a single shared lambda instance
 * and skipping the group when the flags and composer allow it.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import d0.r_2
import k5.CommandStore
import kotlin.jvm.internal.Lambda

internal class HomeDetailScreenLambda5 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    companion object {
        val instance = HomeDetailScreenLambda5()
    }

    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // The literal is built on every call, including calls that take the skip branch.
        val str = "\u6211\u90fd\u5b8c\u6210\u4e86"
        // Skip only when no input changed and the composer allows skipping
        if ((flags and 0x51) != 0x10 || !composer.skipping) {
            // Passes CommandStore.sp(1) in the eighth slot and field m of the r_2 read through
            // composer.consume; the other arguments are null, zero or false.
            TextKt.c(str, null, 0L, 0L, null, null, null, CommandStore.sp(1), null, null, 0L, 0, false, 0, null, (composer.consume(TypographyKt.a) as r_2).m, composer, 0xC00006, 0, 32638)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
