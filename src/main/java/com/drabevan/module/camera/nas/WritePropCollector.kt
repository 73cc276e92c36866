/*
 * Turns write results into the shared write state keyed by attribute name, so observers know which
 * attribute was written.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response

import kotlinx.coroutines.flow.FlowCollector

internal class WritePropCollector(
    private val viewModel: NasViewModelV2,
    private val attr: String,
) : FlowCollector<Response<String>> {

    override suspend fun emit(value: Response<String>) {
        // Only Success updates the state, as Success(attr); an Error only shows a toast, and
        // Loading is ignored.
        when (value) {
            is Response.Error -> viewModel.showToast(value.message)
            is Response.Success -> viewModel._writePropState.value = Response.Success(attr)
            Response.Loading -> {}
        }
    }
}
