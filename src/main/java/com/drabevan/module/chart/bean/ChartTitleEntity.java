/*
 * Holds the title and label data for one chart heading, typed as history or live.
 */
package com.drabevan.module.chart.bean;

public class ChartTitleEntity {
    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_LIVE = 2;
    public long timeStamp;
    public String title;
    public String label;
    public final int type;

    public ChartTitleEntity() {
        this(TYPE_HISTORY);
    }

    /**
     * Type is fixed here; only TYPE_LIVE presets label to LIVE_LABEL, so other types keep a null
     * label until one is assigned.
     */
    public ChartTitleEntity(int type) {
        this.type = type;
        if (type == TYPE_LIVE) {
            this.label = LIVE_LABEL;
        }
    }

    public String getTitle() {
        return this.title;
    }

    public String getLabel() {
        return this.label;
    }

    public static final String LIVE_LABEL = "LIVE";
    public static final String EMPTY_TEXT = "";
    public static final String DATE_PATTERN = "yyyy.MM.dd";
}
