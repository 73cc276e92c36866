/*
 * Request body for a device summary log query, serialised by Gson under the SerializedName keys;
 * @Keep stops code shrinking from renaming or removing it.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceSummaryLogRequestBody(
    @SerializedName("data")
    var summaryDataList: List<SummaryData> = emptyList(),
    @SerializedName("dimension")
    var dimension: String = ONE_HOUR,
    @SerializedName("startTime")
    var startTime: Long = 0L,
    @SerializedName("endTime")
    var endTime: Long = 0L,
    @SerializedName("scanId")
    var scanId: String = "",
    @SerializedName("size")
    var size: Int = 300
) {
    companion object {
        const val HALF_HOUR = "30m" // 30分钟
        const val ONE_HOUR = "1h" // 1小时
        const val TWO_HOUR = "2h" // 2小时
        const val THREE_HOUR = "3H"
        const val FOUR_HOUR = "4h"
        const val SIX_HOUR = "6h"
        const val HALF_DAY = "12h"//12小时
        const val DAY = "1d"
        const val MOTH = "month"

        @Retention(AnnotationRetention.SOURCE)
        annotation class SourceOnlyAnnotation
    }
}
