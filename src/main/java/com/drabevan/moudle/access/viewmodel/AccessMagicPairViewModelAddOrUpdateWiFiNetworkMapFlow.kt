/*
 * Wraps the downstream collector in AccessMagicPairViewModelAddOrUpdateWiFiNetworkCollector, so
 * each value from the source flow of type T reaches it only through that collector.
 */
package com.drabevan.moudle.access.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccessMagicPairViewModelAddOrUpdateWiFiNetworkMapFlow<T>(
	private val flow: Flow<T>
) : Flow<ApiResponseWithJava<Int>> {
	@InternalCoroutinesApi
	override suspend fun collect(collector: FlowCollector<ApiResponseWithJava<Int>>) {
		flow.collect(AccessMagicPairViewModelAddOrUpdateWiFiNetworkCollector(collector))
	}
}
