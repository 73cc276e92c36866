/*
 * Carries the pair of a device did and a group device id between screens or calls, with plain
 * getters and setters.
 */
package com.evririo.melnovik.group.bean;

import androidx.annotation.Keep;

@Keep
public class GroupPassDataBean {

    private String did;

    private String groupDeviceId;

    public String getDid() {
        return did;
    }

    public String getGroupDeviceId() {
        return groupDeviceId;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setGroupDeviceId(String groupDeviceId) {
        this.groupDeviceId = groupDeviceId;
    }
}
