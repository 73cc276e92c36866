/*
 * Parsed thread-diagnostics push holding the device id and an optional topology value.
 */
package com.drabevan.moudle.access.push

data class ThreadDiagnosticsMessage(
    var type: String,
    var did: String?,
    var value: ThreadValue? = null
)
