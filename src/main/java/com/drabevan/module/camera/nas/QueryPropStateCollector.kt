/*
 * Applies property-query results to the fragment. Success and error both close the dialog and stop
 * the swipe-refresh spinner. Success then passes the entries to handleQueryResult, while error
 * only logs the message.
 */
package com.drabevan.module.camera.nas

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the results of property queries for [NasFragmentV2].
 */
internal class QueryPropStateCollector(
    private val owner: NasFragmentV2,
) : FlowCollector<Response<List<ReadResourceRespondEntity>>> {
        override suspend fun emit(value: Response<List<ReadResourceRespondEntity>>) {
                when (value) {
                    is Response.Loading -> {

                    }
                    is Response.Success -> {
                        owner.dismissDialog()
                        // Safe calls skip this when binding or swipeRefreshView is null.
                        owner.binding?.swipeRefreshView?.isRefreshing = false
                        owner.handleQueryResult(value.data)
                    }
                    is Response.Error -> {
                        owner.dismissDialog()
                        owner.binding?.swipeRefreshView?.isRefreshing = false
                        // Nothing else on screen reports the failure, apart from the closed dialog
                        // and the stopped spinner.
                        Logs.e(value.message)
                    }
                    else -> {

                    }
                }
            }
        }
