/*
 * Marks the attribute's write as failed with Response.Error(attr), then toasts the throwable.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response

internal suspend fun NasViewModelV2.handleWritePropError(attr: String, t: Throwable) {
    _writePropState.value = Response.Error(attr)
    showToast(t)
}
