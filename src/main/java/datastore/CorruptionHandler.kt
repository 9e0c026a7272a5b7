/*
 * Turns a CorruptionException into a replacement value of type T.
 */
package datastore

import androidx.datastore.core.CorruptionException

internal interface CorruptionHandler<T> {
    fun handleCorruption(exception: CorruptionException): T
}
