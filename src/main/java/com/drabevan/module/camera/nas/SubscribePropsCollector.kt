/*
 * Writes each property subscription response, which carries a String and not a resource list, into
 * the subscription state.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.nas.common.Response
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribePropsCollector(
    private val viewModel: NasViewModelV2
) : FlowCollector<Response<String>> {
    override suspend fun emit(value: Response<String>) {
        // Each emission replaces the stored value outright, so only the latest result stays
        // visible.
        viewModel._subscribePropState.value = value
    }
}
