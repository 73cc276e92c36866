package com.drabevan.moudle.access.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The map step of addOrUpdateWiFiNetwork: each write reply (ApiResponseWithJava of traits) goes
 * downstream with its status and, as data, the value of trait 1.171.33033.
 */
class AccessMagicPairViewModelAddOrUpdateWiFiNetworkCollector<T>(
    private val collector: FlowCollector<ApiResponseWithJava<Int>>
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val result = value as ApiResponseWithJava<List<TraitEntity>>
        val response = ApiResponseWithJava.copyStatus<Int>(result)
        response.data = result.data?.find { trait -> trait.path == "1.171.33033" }?.intValue()
        collector.emit(response)
    }
}
