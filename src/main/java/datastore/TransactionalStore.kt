/*
 * Store that updates through a suspending transform and exposes a javaStorage property.
 */
package datastore

import if_.b_2

interface TransactionalStore<T> {
    suspend fun updateData(transform: suspend (t: T) -> T): T
    val javaStorage: b_2<T>
}
