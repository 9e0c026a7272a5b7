/*
 * Wraps a Kotlin function as a LiveData Observer that runs it on each change, with equality and
 * hash taken from the wrapped function.
 */
package com.zenvetia.jixiang.mine

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T, R>(func: (T) -> R) : Observer<T>, FunctionAdapter {
    private val f = func
    override fun onChanged(t: T) {
        f.invoke(t)
    }
    override fun getFunctionDelegate(): Function<*> {
        return f
    }

    /**
     * Two wrappers of the same function compare equal, so an observer built anew from one function
     * matches an earlier one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                f == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = f.hashCode()
}
