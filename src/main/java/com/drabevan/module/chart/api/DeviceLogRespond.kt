package com.drabevan.module.chart.api

import androidx.annotation.Keep
import com.drabevan.module.chart.bean.LogEntity
import com.google.gson.annotations.SerializedName

/**
 * One page of res/history/log; a non-empty scanId means more pages follow.
 */
@Keep
class DeviceLogRespond {
    @SerializedName("data")
    var data: MutableList<LogEntity> = ArrayList()

    @SerializedName("scanId")
    var scanId: String? = null
}
