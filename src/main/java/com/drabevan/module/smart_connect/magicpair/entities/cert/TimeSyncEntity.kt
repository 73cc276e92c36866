package com.drabevan.module.smart_connect.magicpair.entities.cert

import com.google.gson.annotations.SerializedName
import java.util.TimeZone

/**
 * 配网时同步给设备的时间：当前 UTC 秒数和手机的时区。
 */
data class TimeSyncEntity(
    @SerializedName(value = "UTCTime", alternate = ["0"])
    val UTCTime: Long = System.currentTimeMillis() / 1000,
    @SerializedName(value = "TimeZone", alternate = ["1"])
    val TimeZone: String = java.util.TimeZone.getDefault().id
)
