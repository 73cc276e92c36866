package com.drabevan.moudle.access.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each converted endpoint network status response to [block].
 */
internal class AddOrUpdateWiFiEndpointNetworkCollector(
    private val block: (ApiResponseWithJava<Int>) -> Unit
) : FlowCollector<ApiResponseWithJava<Int>> {

    /**
     * block is not a suspend function, so it finishes before emit returns; nothing it does can
     * suspend upstream.
     */
    override suspend fun emit(value: ApiResponseWithJava<Int>) {
        block(value)
    }
}
