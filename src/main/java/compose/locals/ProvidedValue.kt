/*
 * Matches only its holder's key, by identity; i fails check for any other key and returns the
 * holder's value unchecked-cast to T.
 */
package compose.locals

import androidx.preference.a_2

internal class ProvidedValue(var element: ProvidedValueHolder<*>) : a_2() {
    override fun e(key: CompositionLocal<*>): Boolean {
        return key === element.key
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T: Any?> i(key: StaticCompositionLocal<T>): T {
        check(key === element.key)
        return element.value as T
    }
}
