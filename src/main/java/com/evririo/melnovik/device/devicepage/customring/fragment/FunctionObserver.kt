/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it, and exposes
 * the function as its FunctionAdapter delegate.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Two wrappers around the same function compare equal, and hashCode follows the delegate to
     * match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
