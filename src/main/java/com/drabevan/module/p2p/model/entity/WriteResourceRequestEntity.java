/*
 * A Gson request body that pairs a subjectId with a map of values. Gson writes the map under the
 * JSON key "data", not under the field's own name.
 */
package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Writes attr values to a device.
 */
public class WriteResourceRequestEntity {

    @SerializedName("subjectId")
    public String subjectId;

    /**
     * The values are wildcard-typed, so Gson serialises each one by its runtime type; a nested map
     * becomes a nested JSON object.
     */
    @SerializedName("data")
    public java.util.Map<String, ?> writeResRequestData;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public java.util.Map<String, ?> getWriteResRequestData() {
        return writeResRequestData;
    }

    public void setWriteResRequestData(java.util.Map<String, ?> writeResRequestData) {
        this.writeResRequestData = writeResRequestData;
    }
}
