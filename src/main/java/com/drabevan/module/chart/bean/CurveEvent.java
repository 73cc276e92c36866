/*
 * Carries one curve event's colour string, description and event key.
 */
package com.drabevan.module.chart.bean;

import androidx.annotation.Keep;

import app.util2.TemplateUtils;

@Keep
public class CurveEvent {
    private String color;
    private String desc;
    private String event;

    public String getColor() {
        return this.color;
    }

    /**
     * Returns the stored description passed through TemplateUtils.removeTemplateMarkers, while the
     * setter keeps the raw text.
     */
    public String getDesc() {
        return TemplateUtils.removeTemplateMarkers(this.desc);
    }

    public String getEvent() {
        return this.event;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
