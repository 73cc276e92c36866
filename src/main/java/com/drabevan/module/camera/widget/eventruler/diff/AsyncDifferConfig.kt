package com.drabevan.module.camera.widget.eventruler.diff

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * What an [AsyncDiffer] works with: the item comparison, the executor the diff runs on, and
 * optionally the executor its result is applied on (the main looper when none is given).
 */
class AsyncDifferConfig<T>(
    val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>,
) {
    class Builder<T>(private val diffCallback: DiffUtil.ItemCallback<T>) {
        private var mainThreadExecutor: Executor? = null
        private var backgroundThreadExecutor: Executor? = null

        fun setMainThreadExecutor(executor: Executor?) = apply { mainThreadExecutor = executor }

        fun setBackgroundThreadExecutor(executor: Executor?) = apply { backgroundThreadExecutor = executor }

        fun build(): AsyncDifferConfig<T> = AsyncDifferConfig(
            mainThreadExecutor,
            backgroundThreadExecutor ?: diffExecutor,
            diffCallback
        )

        companion object {
            /** One shared pair of threads for every differ's diffs. */
            private val diffExecutor: Executor by lazy { Executors.newFixedThreadPool(2) }
        }
    }
}
