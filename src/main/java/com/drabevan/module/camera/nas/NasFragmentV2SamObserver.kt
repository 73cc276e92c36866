package com.drabevan.module.camera.nas

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NasFragmentV2SamObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    /**
     * LiveData matches observers by equals, so two wrappers around the same function count as one
     * observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
