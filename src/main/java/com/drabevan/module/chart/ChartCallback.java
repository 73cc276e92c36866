/*
 * Listener methods for showing a data key's details and for changes of Y-axis mode, date in
 * milliseconds and chart style class name.
 */
package com.drabevan.module.chart;

public interface ChartCallback {
    void showDataDetails(String dataKey, String color,  String logEntity);

    void onYAxisModeChanged(boolean onceADay);

    void onDateChanged(long milliSeconds);

    void onChartStyleChanged(String classSimpleName);
}
