/*
 * Returns, on each call, the ExecutorService of the current ExecutorPools pool.
 */
package com.drabevan.external.base.viewmodel

import executor.ExecutorPools
import java.util.concurrent.ExecutorService

object ExecutorLazyInitializer : Function0<ExecutorService>{
    override fun invoke() = ExecutorPools.obtain(ExecutorPools.current()).executorService()
}
