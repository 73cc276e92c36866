/*
 * Gson-mapped record of one device summary log entry, each field bound to its SerializedName key;
 * since every parameter has a default, Kotlin emits a no-argument constructor, so absent keys keep
 * zero, false or empty.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeviceSummaryLogRespondItem(
    @SerializedName("aggrType")
    var aggrType: Int = 0,
    @SerializedName("attr")
    var attr: String = "",
    @SerializedName("did")
    var did: String = "",
    @SerializedName("endTimeZone")
    var endTimeZone: Long = 0L,
    @SerializedName("paddingData")
    var paddingData: Boolean = false,
    @SerializedName("startTimeZone")
    var startTimeZone: Long = 0L,
    @SerializedName("value")
    var value: String = "",
    @SerializedName("timeStamp")
    var timeStamp: Long = 0L
)
