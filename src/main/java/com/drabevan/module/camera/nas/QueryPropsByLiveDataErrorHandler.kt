/*
 * Turns a property query failure into an error response posted to queryPropLiveData, then shows a
 * toast for it.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.flow.FlowCollector

internal class QueryPropsByLiveDataErrorHandler(
    private val viewModel: NasViewModelV2
) {
    suspend operator fun invoke(
        collector: FlowCollector<Response<List<ReadResourceRespondEntity>>>,
        e: Throwable
    ) {
        // The error goes through postValue, matching the collector, so both paths update the
        // holder the same way.
        viewModel.queryPropLiveData.postValue(viewModel.error(e))
        viewModel.showToast(e)
    }
}
