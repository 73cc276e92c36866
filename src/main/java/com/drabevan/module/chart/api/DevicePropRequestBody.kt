package com.drabevan.module.chart.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * res/query: the current values of the options (attributes) of each device.
 */
@Keep
data class DevicePropRequestBody(
    @SerializedName("data")
    var data: List<DeviceProp> = emptyList()
)

@Keep
data class DeviceProp(
    @SerializedName("subjectId")
    var subjectId: String? = null,
    @SerializedName("options")
    var options: List<String> = emptyList()
)
