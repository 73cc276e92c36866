/*
 * Wraps a Kotlin function as a LiveData Observer and passes each value it receives to that
 * function.
 */
package com.drabevan.moudle.access.ui.fragment.devicelist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数适配为 LiveData Observer 的 SAM 适配器。
 */
internal class ObserverSamAdapter<T>(
    private val function: Function1<T?, Unit>
) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    /**
     * Two adapters are equal when they wrap the same function, so a new wrapper around that
     * function counts as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    /**
     * The hash comes from the wrapped function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
