/*
 * Gson-mapped data that pairs a device id with lists of resource ids and aggregation type codes;
 * the companion holds seven integer codes, 0 through 6.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SummaryData(
    @SerializedName("aggrTypes")
    var aggrTypes: List<Int> = listOf(),
    @SerializedName("resourceIds")
    var resourceIds: List<String> = listOf(),
    @SerializedName("did")
    var did: String = "",
){
    companion object{
        /**
         * SOURCE retention drops this marker at compile time, so reflection cannot read it at
         * runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class SourceRetainedMarker

        const val DIFFERENCE = 0
        const val MIN = 1
        const val MAX = 2
        const val AVERAGE = 3
        const val FREQUENCY = 4
        const val CONTINUOUS = 5
        const val ACCUMULATED = 6
    }
}
