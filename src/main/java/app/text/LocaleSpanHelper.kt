package app.text

import android.os.LocaleList
import android.text.style.LocaleSpan

import androidx.appcompat.app.w_2

import u1.d

/**
 * Converts every entry of a locale list to a java.util.Locale and wraps the
 * result in an Android [LocaleList] for spans and text paints.
 */
object LocaleSpanHelper {

    /** Create a [LocaleSpan] covering all locales of [localeList]. */
    fun createLocaleSpan(localeList: d): Any {
        val locales = localeList.map { w_2.u0(it) }.toTypedArray()
        // LocaleList keeps the given order, so the first entry stays the preferred locale; it
        // throws if two converted locales are equal.
        return LocaleSpan(LocaleList(*locales))
    }

    /** Set the locales of [localeList] as the text locales of [textPaint]. */
    fun applyTextLocales(textPaint: v1.c_2, localeList: d) {
        val locales = localeList.map { w_2.u0(it) }.toTypedArray()
        textPaint.setTextLocales(LocaleList(*locales))
    }
}
