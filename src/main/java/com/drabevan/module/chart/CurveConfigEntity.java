/*
 * One chart configuration, filled by fastjson in DeviceChartUtils.parseConfig; curve, dataKey,
 * events and status hold JSON text that is parsed again later.
 */
package com.drabevan.module.chart;

import androidx.annotation.Keep;

import com.drabevan.module.chart.utils.AggregateConfig;

@Keep
public class CurveConfigEntity {
    public String curve;
    public String dataKey;
    public String events;
    public String status;
    public String serviceType;
    public String curveType;
    /**
     * Boxed so the JSON can set it to null; isAbsoluteTotalDate turns null into false.
     */
    public Boolean absoluteTotalDate = false;
    public AggregateConfig aggregatedDataConfig;
    public String pageTitle;
    public String userFeedbackUrl;
}
