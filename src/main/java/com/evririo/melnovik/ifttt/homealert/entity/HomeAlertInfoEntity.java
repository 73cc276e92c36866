package com.evririo.melnovik.ifttt.homealert.entity;

/**
 * A home alert group: its linkage group id and name.
 */
public class HomeAlertInfoEntity {
    private String linkageGroupId;
    private String name;

    public String getLinkageGroupId() {
        return linkageGroupId;
    }

    public void setLinkageGroupId(String linkageGroupId) {
        this.linkageGroupId = linkageGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
