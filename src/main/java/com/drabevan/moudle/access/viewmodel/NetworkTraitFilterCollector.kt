/*
 * Passes a response downstream unchanged only if its data contains a trait at path 1.171.33034,
 * and drops every other batch silently.
 */
package com.drabevan.moudle.access.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import kotlinx.coroutines.flow.FlowCollector

class NetworkTraitFilterCollector(
    private val collector: FlowCollector<ApiResponseWithJava<List<TraitEntity>>>
) : FlowCollector<ApiResponseWithJava<List<TraitEntity>>> {

    override suspend fun emit(response: ApiResponseWithJava<List<TraitEntity>>) {
        val entities = response.data
        // Null or empty data stops here with no emission.
        if (entities.isNullOrEmpty()) return
        val hit = entities.any { it.path == "1.171.33034" }
        if (hit) collector.emit(response)
    }
}
