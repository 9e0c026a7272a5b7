/*
 * Adapts a lambda to a LiveData Observer: each changed value goes to the lambda and its result is
 * dropped.
 */
package com.zenvetia.jixiang.mine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T, R>(private val callback: (T) -> R) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(t: T) {
        callback.invoke(t)
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Equality, like hashCode, is decided by the wrapped lambda alone.
        return other is Observer<*> && other is FunctionAdapter && this.callback == other.functionDelegate
    }
}
