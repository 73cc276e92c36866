package com.evririo.melnovik.device.adddevicepage.bean;

import java.util.List;

/**
 * Request of the HomeKit user binding: the devices to bind, each sent as a JSON object.
 */
public class BindUserWithHomeKit {
    private List<Object> dids;

    public List<Object> getDids() {
        return dids;
    }

    public void setDids(List<Object> dids) {
        this.dids = dids;
    }
}
