/*
 * Mirrors each Response of the server-property write, Loading and Error included, straight into
 * the view model's server write state.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response

import kotlinx.coroutines.flow.FlowCollector

internal class WriteNasServerPropCollector(
    private val viewModel: NasViewModelV2,
) : FlowCollector<Response<String>> {

    override suspend fun emit(value: Response<String>) {
        viewModel._writeNasServerPropState.value = value
    }
}
