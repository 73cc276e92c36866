/*
 * Writes each verify-info query response that a flow emits into the view model's verify-info
 * state.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.flow.FlowCollector

internal class QueryVerifyInfoCollector(
    private val viewModel: NasViewModelV2
) : FlowCollector<Response<List<ReadResourceRespondEntity>>> {
    override suspend fun emit(value: Response<List<ReadResourceRespondEntity>>) {
        // Each emission replaces the stored value outright, so only the latest verify-info
        // response stays visible.
        viewModel._queryVerifyInfoState.value = value
    }

}
