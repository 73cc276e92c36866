/*
 * Gson request body that wraps one ReadResRequestData per device under the JSON key "data", so one
 * request can read attrs from several devices.
 */
package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reads attrs of devices, one ReadResRequestData a device.
 */
public class ReadResourceRequestEntity {

    /**
     * Holds read requests despite the field's name; the wire key is "data".
     */
    @SerializedName("data")
    public java.util.List<ReadResRequestData> writeResRequestData;

    public java.util.List<ReadResRequestData> getWriteResRequestData() {
        return writeResRequestData;
    }

    public void setWriteResRequestData(java.util.List<ReadResRequestData> writeResRequestData) {
        this.writeResRequestData = writeResRequestData;
    }
}
