/*
 * Provider of local values that also exposes a preference object.
 */
package compose.locals

import androidx.preference.a_2
import j1.c_2

interface PreferenceHolder: ValueProvider, c_2 {
    val preference: a_2
}
