/*
 * Writes each delete-server query response that a flow emits into the view model's delete-server
 * state.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.flow.FlowCollector

internal class QueryNasDeleteServerCollector(
    private val viewModel: NasViewModelV2
) : FlowCollector<Response<List<ReadResourceRespondEntity>>> {
    override suspend fun emit(value: Response<List<ReadResourceRespondEntity>>) {
        // Each emission replaces the stored value outright, so only the latest response stays
        // visible.
        viewModel._queryNasDeleteServerState.value = value
    }

}
