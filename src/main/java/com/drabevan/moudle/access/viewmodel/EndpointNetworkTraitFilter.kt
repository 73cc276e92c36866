package com.drabevan.moudle.access.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops [com.drabevan.module.smart_connect.magicpair.entities.TraitEntity] batches that do not carry
 * a trait at path 1.171.40039; suspends collect of [upstream] while the downstream collector's emit suspends.
 */
class EndpointNetworkTraitFilter(
    private val upstream: Flow<ApiResponseWithJava<List<TraitEntity>>>
) : Flow<ApiResponseWithJava<List<TraitEntity>>> {

    /**
     * Each collect call wraps a new filter collector and re-collects upstream, so a cold upstream
     * starts over for every collector.
     */
    override suspend fun collect(collector: FlowCollector<ApiResponseWithJava<List<TraitEntity>>>) {
        upstream.collect(EndpointNetworkTraitFilterCollector(collector))
    }
}
