package com.drabevan.module.chart.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page of res/history/log: the device's logs of the resources between the two times (ms), at most
 * size of them, and for each of paddingResourceIds its last log before the range (as padding);
 * scanId carries on from the page before ("" for the first).
 */
@Keep
data class DeviceLogRequestBody(
    @SerializedName("subjectId")
    var subjectId: String = "",
    @SerializedName("resourceIds")
    var resourceIds: List<String> = emptyList(),
    @SerializedName("startTime")
    var startTime: Long = 0L,
    @SerializedName("endTime")
    var endTime: Long = 0L,
    @SerializedName("paddingResourceIds")
    var paddingResourceIds: List<String> = emptyList(),
    @SerializedName("size")
    var size: Int = 300,
    @SerializedName("scanId")
    var scanId: String? = ""
)
