/*
 * Carries five string fields for a device: its id, position, display name, parent device id and
 * model, each reachable through a plain getter and setter.
 */
package com.drabevan.ir.meldador.p3.entity;

/**
 * Only the implicit no-argument constructor exists, so every field is null until its setter runs.
 */
public class SimpleDeviceEntity {
    private String did;
    private String positionId;
    private String deviceName;
    private String parentDeviceId;
    private String model;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
