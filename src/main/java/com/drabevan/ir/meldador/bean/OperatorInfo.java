package com.drabevan.ir.meldador.bean;

/**
 * A set-top box operator from the operator lookup: its id and display name.
 */
public class OperatorInfo {

    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
