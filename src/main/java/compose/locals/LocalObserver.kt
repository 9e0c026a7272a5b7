/*
 * Observer contract with one callback taking the ValueProvider being recorded.
 */
package compose.locals

import androidx.compose.ui.b_2

interface LocalObserver: b_2.b_3 {
    fun onRecord(provider: ValueProvider)
}
