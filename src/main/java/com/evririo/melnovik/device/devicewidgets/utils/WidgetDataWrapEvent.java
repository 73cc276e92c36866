/*
 * A mutable holder filled through setters; a fresh instance has an empty subject id, an empty data
 * list and needUpdate false.
 */
package com.evririo.melnovik.device.devicewidgets.utils;

import com.evririo.melnovik.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget data that arrived for a subject (device); needUpdate asks the page to redraw with it.
 */
public class WidgetDataWrapEvent {
    private String subjectId = "";
    private List<WidgetData> data = new ArrayList<>();
    private boolean needUpdate;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public List<WidgetData> getData() {
        return data;
    }

    public void setData(List<WidgetData> data) {
        // Keeps the caller's list itself, so later changes to that list show through getData; a
        // null argument replaces the empty default as given.
        this.data = data;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
}
