/*
 * Routes server-list query results to the fragment. Success closes the dialog and passes the list
 * to handleNasServers; error shows the empty page.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.flow.FlowCollector

internal class QueryNasServersCollector(
    private val owner: NasFragmentV2,
) : FlowCollector<Response<List<ReadResourceRespondEntity>>> {
        override suspend fun emit(value: Response<List<ReadResourceRespondEntity>>) {
                // Loading and any other state are ignored.
                when (value) {
                    is Response.Loading -> {

                    }
                    is Response.Success -> {
                        owner.dismissDialog()
                        owner.handleNasServers(value.data)
                    }
                    is Response.Error -> {
                        owner.dismissDialog()
                        owner.showEmptyServersPage()
                        // The counter is cleared only on error; the success branch leaves it
                        // alone.
                        owner.requestPollCount = 0
                    }
                    else -> {

                    }
                }
            }
        }
