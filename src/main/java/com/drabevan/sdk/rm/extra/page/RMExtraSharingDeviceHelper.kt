/*
 * Process-wide in-memory map from device ID to a sharing flag, filled by addSharingDevice and read
 * by isSharingDevice.
 */
package com.drabevan.sdk.rm.extra.page

import com.drabevan.external.utils.log.Logs

object RMExtraSharingDeviceHelper {
    private val devices = linkedMapOf<String, Boolean>()

    fun addSharingDevice(did: String, sharing: Boolean) {
        // Adding the same ID again overwrites its earlier flag.
        devices[did] = sharing
    }

    fun isSharingDevice(did: String?): Boolean {
        // A null or empty ID is logged and returns false, and an unknown ID also returns false.
        return if (did.isNullOrEmpty()) {
            Logs.d("isSharingDevice: did is empty.")
            false
        } else {
            devices[did] ?: false
        }
    }
}
