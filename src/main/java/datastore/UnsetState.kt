/*
 * Singleton DataState carrying no value or exception, typed as DataState<Any>.
 */
package datastore

internal object UnsetState : DataState<Any>()
