/*
 * Stores a failed server write in its state, then toasts the throwable.
 */
package com.drabevan.module.camera.nas

internal suspend fun NasViewModelV2.handleWriteNasServerPropError(t: Throwable) {
    _writeNasServerPropState.value = error(t)
    showToast(t)
}
