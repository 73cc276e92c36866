package com.drabevan.moudle.access.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the value of the trait at path 1.171.33034
 * (or -1 when absent) through magicPairWifiErrorCodeConvert.
 */
class NetworkStatusMap(
    private val upstream: Flow<ApiResponseWithJava<List<TraitEntity>>>
) : Flow<ApiResponseWithJava<Int>> {

    /**
     * Emits exactly one mapped response per upstream item; NetworkTraitFilter placed upstream
     * keeps trait-less batches from reaching the -1 fallback.
     */
    override suspend fun collect(collector: FlowCollector<ApiResponseWithJava<Int>>) {
        upstream.collect(NetworkStatusMapCollector(collector))
    }
}
