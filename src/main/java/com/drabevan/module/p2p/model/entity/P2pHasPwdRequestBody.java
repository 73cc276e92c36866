package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the cloud whether a device has a password set.
 */
public class P2pHasPwdRequestBody {

    @SerializedName("did")
    public String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
