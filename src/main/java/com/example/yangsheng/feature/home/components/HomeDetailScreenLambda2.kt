/*
 * Wraps SecondDetailItem in one shared three-argument lambda that either renders the item or skips
 * its group, depending on the flags.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class HomeDetailScreenLambda2 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    companion object {
        val instance = HomeDetailScreenLambda2()
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // Skip only when no input changed and the composer allows skipping
        if ((flags and 0x51) != 0x10 || !composer.skipping) {
            // Flags 0x10 skip only while composer.skipping holds; 0x00, 0x11 or 0x50 always
            // render, and the item is passed 0.
            SecondDetailItem(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
