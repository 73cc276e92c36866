package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reads attrs of a device straight from the device (the answer is the device's JSON).
 */
public class ReadResourceDirectRequestEntity {

    @SerializedName("did")
    public String did;

    @SerializedName("attrs")
    public java.util.List<String> attrs;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public java.util.List<String> getAttrs() {
        return attrs;
    }

    public void setAttrs(java.util.List<String> attrs) {
        this.attrs = attrs;
    }
}
