/*
 * Records a failure of the unsubscribe flow in its state field.
 */
package com.drabevan.module.camera.nas

internal suspend fun NasViewModelV2.handleUnsubscribePropsError(t: Throwable) {
    _unsubscribePropState.value = error(t)
}
