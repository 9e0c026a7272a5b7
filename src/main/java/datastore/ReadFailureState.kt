/*
 * DataState recording the Throwable cause of a failed read, with no value.
 */
package datastore

internal class ReadFailureState<out T>(
    val cause: Throwable
) : DataState<T>()
