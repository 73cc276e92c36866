/*
 * Holds the chart page parameters sent from React Native. Gson fills the class from the JSON of
 * the props map, and the class can turn itself back into JSON. Every field except
 * supportShowDetail is nullable.
 */
package com.drabevan.arn.pkgs.ahchart

import androidx.annotation.Keep
import com.google.gson.Gson
import com.drabevan.module.chart.utils.AggregateConfig

@Keep
data class AHChartParams(
    val did: String?,
    val model: String?,
    val interceptDeviceLog: Boolean?,
    val interceptDeviceSetting: Boolean?,
    val privateProtocol: String?,
    val curveType: String?,
    val serviceType: String?,
    val dataKey: List<String>?,
    val dimension: String?,
    val pageTitle: String?,
    val events: List<Any>?,
    val status: List<Any>?,
    val absoluteTotalDate: Boolean?,
    val aggregatedDataConfig: AggregateConfig?,
    val userFeedbackUrl: String?,
    val supportShowDetail: Boolean
) {
    /**
     * Creates a new Gson instance on each call and writes every field, using the Kotlin property
     * names as JSON keys.
     */
    fun toJsonString(): String {
        return Gson().toJson(this)
    }
}
