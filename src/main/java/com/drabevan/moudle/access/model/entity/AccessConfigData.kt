/*
 * Holds per-model access settings, with defaults so a partly filled source still builds an object,
 * and maps the raw bleBroadcastMode integer to a BleBroadcastMode constant. The JvmName avoids a
 * JVM clash with the generated getter of the Int property.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject

@Keep
data class AccessConfigData(
    val homeKit: Boolean = false,
    val needbindGateway: Boolean = false,
    val deviceName: String = "",
    val model: String = "",
    val modelId: String = "",
    val modelIdGroup: List<String>? = null,
    val modelGroup: List<String>? = null,
    val pIdGroup: List<String>? = null,
    val pId: String = "",
    val wifiPrefix: List<String>? = null,
    var accessMode: List<String>? = null,
    val androidAccessLink: List<JSONObject>? = null,
    //配网超时时间
    var accessTimeout: Int = 120,
    val support5G: Boolean = true,
    val deviceImgUrl: String = "",
    val errorCode: JSONObject? = null,
    val bleBroadcastMode: Int = 0
) {
    // Unknown mode values fall back to AlwaysBroadcastMode
    @JvmName("getBleBroadcastModeEnum")
    fun getBleBroadcastMode(): BleBroadcastMode {
        // For example, 2 gives LimitedBroadcastMode, while 5 or -1 match no constant.
        return BleBroadcastMode.values().firstOrNull { it.mode == bleBroadcastMode }
            ?: BleBroadcastMode.AlwaysBroadcastMode
    }

    /**
     * Each mode is the integer expected in bleBroadcastMode, so the default 0 gives
     * AlwaysBroadcastMode.
     */
    enum class BleBroadcastMode(val mode: Int) {
        AlwaysBroadcastMode(0),
        ConditionalBroadcastMode(1),
        LimitedBroadcastMode(2)
    }
}
