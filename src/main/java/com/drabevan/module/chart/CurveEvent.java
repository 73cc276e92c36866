/*
 * One chart event with its event value, color string and description, filled from config JSON.
 * getDesc returns the stored text after TemplateUtils.removeTemplateMarkers, not as it was set.
 */
package com.drabevan.module.chart;

import androidx.annotation.Keep;

import app.util2.TemplateUtils;

@Keep
public class CurveEvent {

    private String color;
    private String desc;
    private String event;

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return TemplateUtils.removeTemplateMarkers(desc);
    }

    public String getEvent() {
        return event;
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
