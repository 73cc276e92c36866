package com.drabevan.module.chart.statechart.entity;

/**
 * The first row of the state page's list, the one that holds the chart; aggregateDesc is the summary
 * under it (e.g. the time a state lasted), or null for none.
 */
public class StateChartInfo {
    public String aggregateDesc;
}
