/*
 * DataState that holds only a finalException, with no value of T.
 */
package datastore

internal class FinalFailureState<out T>(val finalException: Throwable) : DataState<T>()
