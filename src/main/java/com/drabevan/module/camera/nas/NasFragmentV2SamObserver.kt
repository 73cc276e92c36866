/*
 * Adapts a plain function into a LiveData Observer whose identity is the wrapped function.
 */
package com.drabevan.module.camera.nas

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NasFragmentV2SamObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers are equal when they wrap an equal function, so a new wrapper around the same
     * function matches one already registered. hashCode uses the same delegate so it stays
     * consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
