package com.evririo.melnovik.device.bean;

/**
 * One device-to-position assignment, as returned by the position assign query.
 */
public class Position {
    private String did;
    private String positionId;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
