/*
 * Suspend helpers: one waits the given milliseconds and then emits Unit, one runs a block, and one
 * handles flow errors.
 */
package com.drabevan.module.camera.nas

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend helpers for the delayed operations of [NasFragmentV2].
 */

internal suspend fun FlowCollector<Unit>.emitAfterDelay(delayMillis: Long) {
    delay(delayMillis)
    emit(Unit)
}

internal suspend fun runOperation(operation: () -> Unit) {
    operation()
}

/**
 * Only prints the stack trace; nothing is emitted or rethrown.
 */
internal suspend fun FlowCollector<Unit>.printFlowError(throwable: Throwable) {
    throwable.printStackTrace()
}
