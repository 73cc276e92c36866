/*
 * Applies deletion-query results to the NAS fragment. On success it closes the dialog, sets
 * hasNasServer from the matching attribute and refreshes the UI, then either queries properties or
 * starts server discovery. On error it shows the empty page.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the results of NAS server deletion queries for [NasFragmentV2].
 */
internal class NasServerDeleteCollector(
    private val owner: NasFragmentV2,
) : FlowCollector<Response<List<ReadResourceRespondEntity>>> {
        override suspend fun emit(value: Response<List<ReadResourceRespondEntity>>) {
                when (value) {
                    is Response.Loading -> {

                    }
                    is Response.Success -> {
                        owner.dismissDialog()
                        // Defaults to false, so a list without a "nas_server_delete" entry leaves
                        // no server.
                        owner.hasNasServer = false
                        val readResourceRespondEntity =
                            value.data.find { it.attr == "nas_server_delete" }
                        if (readResourceRespondEntity != null) {
                            // Only the exact string "1" gives true; "0" or an empty string gives
                            // false.
                            owner.hasNasServer = readResourceRespondEntity.value == "1"
                        }
                        owner.updateUI()
                        // The flag must be set before this branch, because it chooses the
                        // follow-up query.
                        if (owner.hasNasServer) {
                            owner.queryProps(NasFragmentV2.ATTRS)
                        } else {
                            owner.startQueryNasServers()
                        }
                    }
                    is Response.Error -> {
                        owner.dismissDialog()
                        owner.showEmptyServersPage()
                    }
                    else -> {

                    }
                }
    }
}
