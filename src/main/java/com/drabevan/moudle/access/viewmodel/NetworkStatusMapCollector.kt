/*
 * Converts each trait batch into one status response: the value of the first trait at path
 * 1.171.33034 goes through magicPairWifiErrorCodeConvert and is emitted via copyStatus together
 * with the source response.
 */
package com.drabevan.moudle.access.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.exception.magicPairWifiErrorCodeConvert
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import kotlinx.coroutines.flow.FlowCollector

class NetworkStatusMapCollector(
    private val collector: FlowCollector<ApiResponseWithJava<Int>>
) : FlowCollector<ApiResponseWithJava<List<TraitEntity>>> {

    override suspend fun emit(response: ApiResponseWithJava<List<TraitEntity>>) {
        val entities = response.data
        val statusTrait =
            entities?.firstOrNull { it.path == "1.171.33034" }
        // When data is null or no trait matches, -1 is converted instead, so each batch still
        // emits once.
        val status = statusTrait?.intValue() ?: -1
        collector.emit(ApiResponseWithJava.copyStatus(response, magicPairWifiErrorCodeConvert(status)))
    }
}
