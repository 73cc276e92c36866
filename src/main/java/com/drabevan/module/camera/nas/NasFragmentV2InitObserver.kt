/*
 * Wires the NAS fragment to its view model for as long as a view scope lives. Calling observe
 * starts one coroutine per stream: three collectors the fragment owns, a delete-server collector,
 * and two property-write results. Write results close the dialog and then update the fragment, and
 * Loading is ignored. All collection stops when the scope is cancelled.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NasFragmentV2InitObserver(private val fragment: NasFragmentV2) {

    /**
     * Each collect suspends for as long as its flow keeps emitting, so every stream needs its own
     * launch. If they shared one coroutine, a later collector would never start.
     */
    fun observe(viewScope: CoroutineScope) {
        viewScope.launch { fragment.collectQueryPropState() }
        viewScope.launch { fragment.collectQueryNasServers() }
        viewScope.launch { fragment.collectQueryVerify() }
        viewScope.launch {
            fragment.nasViewModel.queryNasDeleteServerState.collect(
                NasServerDeleteCollector(
                    fragment
                )
            )
        }
        viewScope.launch {
            fragment.nasViewModel.writePropState.collect { response ->
                when (response) {
                    is Response.Success -> {
                        fragment.dismissDialog()
                        fragment.handleWritePropResult(response.data)
                    }

                    is Response.Error -> {
                        // An error still closes the dialog, but nothing is passed to the fragment.
                        fragment.dismissDialog()
                    }

                    Response.Loading -> {
                    }
                }
            }
        }
        viewScope.launch {
            fragment.nasViewModel.writeNasServerPropState.collect { response ->
                when (response) {
                    is Response.Success -> {
                        fragment.dismissDialog()
                        fragment.loadNasServersData()
                    }

                    is Response.Error -> {
                        fragment.dismissDialog()
                        fragment.showEmptyServersPage()
                    }

                    Response.Loading -> {
                    }
                }
            }
        }
    }
}
