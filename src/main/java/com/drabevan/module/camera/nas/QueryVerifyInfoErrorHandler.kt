/*
 * Turns a verify-info query failure into an error response in the verify-info state, then shows a
 * toast for it.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.flow.FlowCollector

internal class QueryVerifyInfoErrorHandler(
    private val viewModel: NasViewModelV2
) {
    suspend operator fun invoke(
        collector: FlowCollector<Response<List<ReadResourceRespondEntity>>>,
        e: Throwable
    ) {
        // viewModel.error builds the value that takes the place of a normal response in the
        // verify-info state.
        viewModel._queryVerifyInfoState.value = viewModel.error(e)
        viewModel.showToast(e)
    }
}
