package com.drabevan.module.chart.utils

import cloud.ellazo.UrlBuilder

/**
 * The address of the device history web page for the chart pages' "data detail".
 */
object WebUtils {

    /** The history page of the device's resources (all when null) up to endTime (ms; 0 for now). */
    fun assembleWebParams(did: String?, model: String?, resourceIds: Array<String>?, endTime: Long): String {
        val url = StringBuilder(UrlBuilder.getPageUrl(UrlBuilder.PageType.Device_History))
        url.append("did=").append(did ?: "").append("&model=").append(model ?: "")
        if (!resourceIds.isNullOrEmpty()) {
            url.append("&resourceIds=").append(resourceIds.joinToString(","))
        }
        if (endTime > 0) {
            url.append("&endTime=").append(endTime)
        }
        return url.toString()
    }
}
