/*
 * Stores a failed folder write in its state, then toasts the throwable.
 */
package com.drabevan.module.camera.nas

internal suspend fun NasViewModelV2.handleWriteNasFolderPropError(t: Throwable) {
    _writeNasFolderPropState.value = error(t)
    showToast(t)
}
