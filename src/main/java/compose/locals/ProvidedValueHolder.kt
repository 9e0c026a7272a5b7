/*
 * Pairs a StaticCompositionLocal key with the value supplied for it.
 */
package compose.locals

import androidx.compose.ui.b_2

interface ProvidedValueHolder<T> : b_2.b_3 {
    val key: StaticCompositionLocal<T>

    val value: T
}
