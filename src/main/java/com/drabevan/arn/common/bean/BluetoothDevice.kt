/*
 * Holds a device's MAC and name and turns them into a React Native map with the keys "mac" and
 * "name".
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

@Keep
data class BluetoothDevice(
    var mac: String,
    var name: String
) {
    fun toRnMap(): WritableMap {
        val map = Arguments.createMap()
        map.putString("mac", mac)
        map.putString("name", name)
        return map
    }
}
