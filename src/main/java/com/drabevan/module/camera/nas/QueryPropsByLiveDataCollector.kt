/*
 * Passes each property query response that a flow emits to the view model's queryPropLiveData.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.flow.FlowCollector

internal class QueryPropsByLiveDataCollector(
    private val viewModel: NasViewModelV2
) : FlowCollector<Response<List<ReadResourceRespondEntity>>> {
    override suspend fun emit(value: Response<List<ReadResourceRespondEntity>>) {
        // This sibling uses postValue rather than assigning value directly as the other collectors
        // do.
        viewModel.queryPropLiveData.postValue(value)
    }

}
