package com.drabevan.module.chart.fragment

import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import kotlin.comparisons.compareValues

class TimeInfoComparator<T> : Comparator<Any> {

    /**
     * Sorts ascending by current time. Both arguments must be SingleCurveEntity with TimeRange
     * orgData, or the casts throw.
     */
    override fun compare(o1: Any, o2: Any): Int {
         return compareValues(((o1 as SingleCurveEntity<*>).orgData as SingleCurveEntity.TimeRange).getCurrentTime()
            ,((o2 as SingleCurveEntity<*>).orgData as SingleCurveEntity.TimeRange).getCurrentTime())
    }
}
