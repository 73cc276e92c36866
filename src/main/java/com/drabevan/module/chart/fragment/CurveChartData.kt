package com.drabevan.module.chart.fragment

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * The line of a curve page: size points of the entries from index showFrom on (all when showFrom is
 * not one of them).
 */
class CurveChartData(showFrom: Int, size: Int, entries: List<Entry>?) :
    LineData(LineDataSet(entries.orEmpty().drop(maxOf(0, showFrom)).take(maxOf(0, size)), "curve"))
