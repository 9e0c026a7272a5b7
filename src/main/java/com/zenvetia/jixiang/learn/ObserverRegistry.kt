/*
 * Keeps one shared, module-internal mutable set of RefreshListener observers.
 */
package com.zenvetia.jixiang.learn

import app.mivoDor.RefreshListener

object ObserverRegistry {
    internal val observers = mutableSetOf<RefreshListener>()
}
