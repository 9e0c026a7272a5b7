/*
 * Sealed base that UnsetState, HashedValue, ReadFailureState and FinalFailureState extend.
 */
package datastore

internal sealed class DataState<out T>
