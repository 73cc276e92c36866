package com.drabevan.ir.meldador.bean;

/**
 * A region in the set-top box operator lookup: its display name and region id. The id may be
 * null for a placeholder row.
 */
public class LocationInfo {

    String name;
    String id;

    public LocationInfo() {
    }

    public LocationInfo(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
