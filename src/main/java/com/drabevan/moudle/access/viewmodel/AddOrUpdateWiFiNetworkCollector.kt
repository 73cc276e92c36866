package com.drabevan.moudle.access.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import kotlinx.coroutines.flow.FlowCollector

/** Hands each converted Wi-Fi network status response to [block]. */
internal class AddOrUpdateWiFiNetworkCollector(
    private val block: (ApiResponseWithJava<Int>) -> Unit
) : FlowCollector<ApiResponseWithJava<Int>> {

    /**
     * block runs inline on the collecting coroutine and cannot suspend, so upstream waits for it.
     */
    override suspend fun emit(value: ApiResponseWithJava<Int>) {
        block(value)
    }
}
