/*
 * Holds a value with its hash; verifyHash throws IllegalStateException when value.hashCode()
 * differs from hash.
 */
package datastore

internal class HashedValue<out T>(val hash: Int, val value: T) : DataState<T>() {

    fun verifyHash() {
        val valueHash = value.hashCode()
        check(valueHash == hash) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
    }
}
