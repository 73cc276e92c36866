/*
 * Turns a delete-server query failure into an error response in the delete-server state, then
 * shows a toast for it.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.flow.FlowCollector

internal class QueryNasDeleteServerErrorHandler(
    private val viewModel: NasViewModelV2
) {
    suspend operator fun invoke(
        collector: FlowCollector<Response<List<ReadResourceRespondEntity>>>,
        e: Throwable
    ) {
        // The state is assigned before showToast runs, so observers already hold the error when
        // the toast appears.
        viewModel._queryNasDeleteServerState.value = viewModel.error(e)
        viewModel.showToast(e)
    }
}
