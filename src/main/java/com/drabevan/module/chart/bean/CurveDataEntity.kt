/*
 * Holds a time window from startTime to endTime and the nullable curve entries plotted within it.
 */
package com.drabevan.module.chart.bean

import com.drabevan.lib.chart.curvechart.SingleCurveEntity

data class CurveDataEntity(
        var startTime: Long,
        var endTime: Long,
        var data: List<SingleCurveEntity<SingleCurveEntity.TimeRange>?>?
)
