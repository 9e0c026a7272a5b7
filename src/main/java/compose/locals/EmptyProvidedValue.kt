/*
 * Singleton that matches no key: e always returns false, and i always throws.
 */
package compose.locals

import androidx.preference.a_2

object EmptyProvidedValue: a_2() {
    override fun e(key: CompositionLocal<*>): Boolean {
        return false
    }

    override fun <T : Any?> i(key: StaticCompositionLocal<T>): T {
        error("")
    }
}
