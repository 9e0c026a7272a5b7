package com.zenvetia.jixiang.learn

/**
 * Process-wide set holding entries strongly until removed; it is unsynchronized.
 */
object ObserverRegistry {
    internal val observers = mutableSetOf<Any>()
}
