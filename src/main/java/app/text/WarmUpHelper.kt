/*
 * JvmName lets Java call this as WarmUpHelper.warmUp(), which calls k_2.b with 0.
 */
@file:JvmName("WarmUpHelper")

package app.text

import z1.k_2

fun warmUp() {
    k_2.b(0L)
}
