/*
 * Plain mutable holder of a panel id and name with no Parcelable support; both fields stay null
 * until set.
 */
package com.evririo.melnovik.service.bean;

/**
 * 面板（如收藏面板）：id 与名称
 */
public class PanelEntity {
    private String panelId;
    private String name;

    public String getPanelId() {
        return panelId;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
