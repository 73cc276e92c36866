package com.drabevan.lumidevsdk.bean;

/**
 * A device found on the local network, identified by its device id.
 */
public class LANDeviceEntity {

    private String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
