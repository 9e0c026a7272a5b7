/*
 * Contract for updating data with a suspending transform, returning a T.
 */
package datastore

internal interface DataUpdater<T> {
    suspend fun applyUpdate(transform: suspend (t: T) -> T): T
}
