/*
 * Exposes data, dataFlow and status, each typed only as nullable Any.
 */
package datastore

interface StateAccessor<T> {

    val data: Any?

    val dataFlow: Any?

    val status: Any?
}
