/*
 * Writes one attribute for a device as a single-entry map, for example attr "x" and value "1" give
 * mapOf("x" to "1").
 */
package com.drabevan.module.camera.nas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun NasViewModelV2.writePropWork(attr: String, value: String, did: String) {
    val params = mapOf(attr to value)
    // flowOn moves only the repository flow onto IO, while catch handles only upstream failures
    // and passes them to handleWritePropError.
    nasRepository.writeDataKeys(did, params)
        .flowOn(Dispatchers.IO)
        .catch { handleWritePropError(attr, it) }
        .collect(WritePropCollector(this, attr))
}
