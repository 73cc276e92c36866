package com.drabevan.module.chart.router.api

import androidx.annotation.Keep

/**
 * The "params" JSON a chart page may be opened with: the device, the page title and the chart config
 * (type, service type, dimension, and the online and offline data keys with their events).
 */
@Keep
data class ChartJsonConfigEntity(
    var device: Device? = null,
    var params: Params? = null
) {
    @Keep
    data class Device(var did: String? = null, var model: String? = null, var deviceName: String? = null)

    @Keep
    data class Params(var title: String? = null, var chartConfig: ChartConfig? = null)

    @Keep
    data class ChartConfig(
        var chartType: String? = null,
        var serviceType: String? = null,
        var dimension: String? = null,
        var onlineConfig: DataConfig? = null,
        var offlineConfig: DataConfig? = null
    )

    @Keep
    data class DataConfig(var dataKey: String? = null, var events: List<Event?>? = null)

    @Keep
    data class Event(var event: String? = null, var color: String? = null, var desc: String? = null)
}
