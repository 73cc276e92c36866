/*
 * Keeps a set of data keys that callers register and clear; each access locks on the set itself,
 * so calls from several threads never change it at once.
 */
package com.evririo.melnovik.device.utils

import java.util.HashSet

object DeviceControlReloadHelper {

    private val reloadActionDataKey = HashSet<String>()

    fun addReloadControlDataKey(dataKey: String) {
        synchronized(reloadActionDataKey) {
            reloadActionDataKey.add(dataKey)
        }
    }

    fun clearReloadControlDataKey() {
        synchronized(reloadActionDataKey) {
            reloadActionDataKey.clear()
        }
    }

    fun onDataKeyReported(dataKey: String?, value: String?) {
        synchronized(reloadActionDataKey) {
            if (dataKey == null) return
            if (reloadActionDataKey.contains(dataKey)) {

            }
        }
    }
}
