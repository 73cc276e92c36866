/*
 * Wraps a Kotlin lambda as a lifecycle Observer whose equality and hash follow the lambda, so
 * adapters built from one lambda compare equal.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any FunctionAdapter observer wrapping an equal lambda.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
