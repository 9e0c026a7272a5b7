/*
 * Small top-level helpers that forward to Compose, dialog, logging and string-building calls, with
 * no state shared between them. Wrappers fix arguments such as PointerEventPass.Main or
 * MutatePriority.Default so callers need not repeat them. Most string helpers return the finished
 * text, while appendFourStrings and logError add to a builder the caller passes in.
 */
package app.calendar

import android.util.Log

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.LayoutDirection

import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog
import com.tencent.thumbplayer.core.downloadproxy.utils.TPDLProxyLog

import f0.v0_2

import h1.q_2
import h1.r_2

import java.util.Arrays
import java.util.HashMap
import java.util.ServiceConfigurationError

import k1.k1_2

import kf.j_2

import ve.l_2
import ve.p_2

suspend fun awaitMainPointerEvent(scope: e1.c_2) = scope.N(PointerEventPass.Main)

fun layoutContent(
    scope: androidx.compose.ui.layout.h_2,
    width: Int,
    height: Int,
    measure: l_2
): r_2 = scope.j0(width, height, kotlin.collections.c_2.G0(), measure)

/**
 * Sets both cancel flags through dialog.builder() and returns the result of that chain.
 */
fun configureDialog(dialog: TUIKitDialog, cancelable: Boolean, cancelOutside: Boolean): TUIKitDialog =
    dialog.builder().setCancelable(cancelable).setCancelOutside(cancelOutside)

fun createStateHolder(composer: androidx.compose.runtime.b_2, stateA: androidx.compose.runtime.b_2, initA: q_2, updaterA: p_2,
    stateB: androidx.compose.runtime.b_2, valueB: z1.c_2, updaterB: p_2, stateC: androidx.compose.runtime.b_2,
    direction: LayoutDirection, updaterC: p_2, stateD: androidx.compose.runtime.b_2, valueD: k1_2,
    updaterD: p_2, stateE: androidx.compose.runtime.b_2): v0_2<Any> {
    // The four Q calls run in order A to D between composer.w() and composer.b(). stateE is only
    // wrapped in the returned object and is never passed to Q.
    composer.w()
    g5.e_2.Q(stateA, initA, updaterA)
    g5.e_2.Q(stateB, valueB, updaterB)
    g5.e_2.Q(stateC, direction, updaterC)
    g5.e_2.Q(stateD, valueD, updaterD)
    composer.b()
    return v0_2<Any>(stateE)
}

/**
 * The previous mapping that HashMap.put returns is dropped, and result is returned unchanged. For
 * example, putMapEntry(3, m, 1, 7) stores 1 to 3 and returns 7.
 */
fun putMapEntry(value: Int, map: HashMap<Int?, Int>, key: Int?, result: Int): Int? =
    map.put(key, value).let { result }

/**
 * For example, joinWithNumber("a", 5, "b") returns "a5b".
 */
fun joinWithNumber(part: String, number: Int, suffix: String): String =
    StringBuilder(part).append(number).append(suffix).toString()

fun concatStrings(first: String, second: String): String =
    StringBuilder(first).append(second).toString()

fun logWithResult(value: String, expression: String, text: String, first: String,
    second: String, tag: String, message: String): String {
    we.g_2.e(value, expression)
    // The debug log is written after P0 returns and does not change the returned text.
    return ef.f_2.P0(text, first, second).also { Log.d(tag, message) }
}

fun appendNumberAndText(builder: java.lang.StringBuilder, number: Int
        , text: String): String = builder.append(number).append(text).toString()

/**
 * Like appendNumberAndText, this mutates the passed builder and returns all of its contents. For
 * example, a builder holding "x" with 12 and ';' gives "x12;".
 */
fun appendLongAndChar(builder: StringBuilder, number: Long, char: Char): String {
    return builder.append(number).append(char).toString()
}

/**
 * Returns the builder itself, so callers can keep appending to it.
 */
fun newBuilderWith(first: String, second: String, third: String): StringBuilder = StringBuilder(first).append(second).append(third)

/**
 * The iterator yields exactly one element. Any Throwable raised while building it, including from
 * gf.a_2(), is rethrown as ServiceConfigurationError, keeping its message and cause.
 */
fun createServiceIterator(): Iterator<j_2> = try {
    Arrays.asList<j_2>(gf.a_2()).iterator()
} catch (e: Throwable) {
    throw ServiceConfigurationError(e.message, e)
}

suspend fun mutateDefault(mutex: t.j_2,
    block: p_2) = mutex.d(MutatePriority.Default, block)

fun updateWithIndex(number: Number, modifier: androidx.compose.ui.b_2,
    label: String, composer: androidx.compose.runtime.b_2, index: Int) {
    number.toInt()
    we.g_2.f(modifier, label)
    composer.q(index)
}

/**
 * 追加4个字符串：StringBuilder
 */
fun appendFourStrings(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
    // Appends to the caller's builder in argument order and returns nothing.
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * 记录异常并输出日志
 */
fun logError(e: Throwable, sb: StringBuilder, tag: String, type: Int, message: String) {
    // The exception text goes after whatever the caller already put in sb, so the logged message
    // keeps that prefix.
    sb.append(e.toString())
    TPDLProxyLog.e(tag, type, message, sb.toString())
}
