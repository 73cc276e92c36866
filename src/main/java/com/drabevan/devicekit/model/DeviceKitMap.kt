/*
 * Merges the in-suite and out-of-suite device lists into one flat list, with the in-suite devices
 * first.
 */
package com.drabevan.devicekit.model

import androidx.annotation.Keep

@Keep
data class DeviceKitMap(
    val devicesInSuite: List<DeviceKitEntity>,
    val devicesOutOfSuite: List<DeviceKitEntity>,
){
    fun getDevices(): List<DeviceKitEntity> {
        val deviceKitEntities = mutableListOf<DeviceKitEntity>()
        // Sets the flag on the original entities in place rather than on copies.
        devicesInSuite.forEach {
            it.isInPackage = 1
        }
        deviceKitEntities.addAll(devicesInSuite)
        deviceKitEntities.addAll(devicesOutOfSuite)
        return deviceKitEntities
    }
}
