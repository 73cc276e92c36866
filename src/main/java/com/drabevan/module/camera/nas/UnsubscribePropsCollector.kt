/*
 * Forwards every Response from the unsubscribe flow, Loading and Error included, unchanged into
 * the view model's unsubscribe state.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response

import kotlinx.coroutines.flow.FlowCollector

internal class UnsubscribePropsCollector(
    private val viewModel: NasViewModelV2,
) : FlowCollector<Response<String>> {

    override suspend fun emit(value: Response<String>) {
        viewModel._unsubscribePropState.value = value
    }
}
