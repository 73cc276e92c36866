/*
 * Turns a property subscription failure into an error response in the subscription state.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribePropsErrorHandler(
    private val viewModel: NasViewModelV2
) {
    suspend operator fun invoke(
        collector: FlowCollector<Response<String>>,
        e: Throwable
    ) {
        // Unlike the query error handlers, this one shows no toast; the failure appears only in
        // the state.
        viewModel._subscribePropState.value = viewModel.error(e)
    }
}
